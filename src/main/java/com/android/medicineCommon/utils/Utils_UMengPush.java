package com.android.medicineCommon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The push messages: whether the user gets them (kept in the preferences, read by the push
 * service) and the alarm that fetches a message's details while a chat waits for them.
 */
public class Utils_UMengPush {

	public static final String KEY_PUSH_ENABLED = "umeng_push_enabled";
	public static final String ACTION_MESSAGE_DETAIL_ALARM = "com.android.medicineCommon.MESSAGE_DETAIL_ALARM";

	/** The user gets no more push messages (after logout). */
	public static void stopUmengPush(Context context) {
		new Utils_SharedPreferences(context).put(KEY_PUSH_ENABLED, false);
	}

	public static boolean isPushEnabled(Context context) {
		return new Utils_SharedPreferences(context).getBoolean(KEY_PUSH_ENABLED, true);
	}

	/** Stops the message detail alarm, if one is set. */
	public static void stopMessageDetailAlerm(Context context) {
		Intent intent = new Intent(ACTION_MESSAGE_DETAIL_ALARM).setPackage(context.getPackageName());
		int flags = PendingIntent.FLAG_NO_CREATE | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, flags);
		if (pi != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (am != null) {
				am.cancel(pi);
			}
			pi.cancel();
		}
	}
}
