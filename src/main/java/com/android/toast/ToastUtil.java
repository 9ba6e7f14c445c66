package com.android.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short toast, from any thread; one toast at a time, each new text replacing the last.
 * Nothing is shown for an empty text or a missing context.
 */
public class ToastUtil {

	private static Toast toast;
	/**
	 * Bound to the main looper, so calls from other threads post their toast there.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void toast(Context context, int resId) {
		if (context == null) {
			return;
		}
		toast(context, context.getString(resId));
	}

	public static void toast(final Context context, final String text) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		// On the main thread the toast shows at once.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show(context, text);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					show(context, text);
				}
			});
		}
	}

	private static void show(Context context, String text) {
		if (toast != null) {
			// The last toast is cancelled, so texts replace each other rather than queue.
			toast.cancel();
		}
		// The application context keeps the static toast from holding on to an activity.
		toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
				text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
