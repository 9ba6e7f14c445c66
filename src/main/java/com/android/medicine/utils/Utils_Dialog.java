package com.android.medicine.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The program's dialogs: the one loading dialog (shown while a request runs and closed by
 * dismissProgressDialog), the alert dialogs of DialogUtil, the big picture and the logout question.
 */
public class Utils_Dialog extends DialogUtil {

	/** The two buttons of the logout question: left logs out, right keeps the user in. */
	public interface OnLogOutDialogClickListener {
		void onLeftButtonClicked(View v);

		void onRightButtonClicked(View v);
	}

	/** Shows the loading dialog; the back key closes it. */
	public static void showProgressDialog(Context context) {
		showLoading(context, "加载中...", true);
	}

	/** Shows the loading dialog, which only the program closes. */
	public static void showProgressNoCanceledDialog(Context context) {
		showLoading(context, "加载中...", false);
	}

	/** Shows the loading dialog while a payment's result is checked; only the program closes it. */
	public static void showPayCheckProgressDialog(Context context) {
		showLoading(context, "正在确认支付结果...", false);
	}

	private static void showLoading(Context context, String text, boolean cancelable) {
		// Showing a dialog on a finishing Activity throws, so nothing is shown then, nor for a
		// null context.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		// Any earlier loading dialog is closed first, so only one is ever open.
		dismissProgressDialog();
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		int pad = Utils_Pix.dip2px(context, 16);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setPadding(pad, 0, 0, 0);
		layout.addView(tv);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		// Touching outside never closes it; only the back key does, and only when cancelable.
		dialog.setCanceledOnTouchOutside(false);
		// It is stored before show so dismissProgressDialog can close it, and cleared again if
		// show throws.
		loadingDialog = dialog;
		try {
			dialog.show();
		} catch (RuntimeException e) {
			// the window of the context is gone
			loadingDialog = null;
		}
	}

	/** Shows a picture full size in an alert dialog; dismissAlertDialog closes it. */
	public static void showDialogWithBigPic(Context context, View view) {
		showAlertDialogWithView(context, view);
	}

	/** Asks whether to log out. */
	public static void showLogOutDialog(Context context, final OnLogOutDialogClickListener listener) {
		// Left is the positive "退出" button. Touching outside closes the dialog without calling
		// either listener.
		AlertDialog dialog = getAlertDialogBuilder(context).setMessage("确定退出当前账号吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							// The dialog buttons give no View, so both listener methods receive
							// null.
							listener.onLeftButtonClicked(null);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onRightButtonClicked(null);
						}
					}
				}).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/** Opens the dialler with the number. */
	public static void operationMobileCall(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// ACTION_DIAL only fills in the number, so no CALL_PHONE permission is needed. NEW_TASK
		// lets a non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
