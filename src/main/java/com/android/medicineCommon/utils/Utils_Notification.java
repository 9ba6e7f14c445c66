package com.android.medicineCommon.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

/**
 * The program's notifications, one per kind (tag): a new notification of a kind replaces the last.
 */
public class Utils_Notification {

	public static final int tag_im = 1;
	public static final int tag_qwys = 2;
	public static final int tag_question = 3;
	public static final int tag_consult = 4;
	public static final int tag_quanzi = 5;
	public static final int tag_quanzi_consult_to_answer = 6;

	private static final String CHANNEL_ID = "medicine_message";

	private static Utils_Notification instance;
	private final Context context;
	private final NotificationManager manager;

	private Utils_Notification(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	public static synchronized Utils_Notification getInstance(Context context) {
		if (instance == null) {
			instance = new Utils_Notification(context);
		}
		return instance;
	}

	/** Shows (or replaces) the notification of this kind; tapping it starts the intent. */
	@SuppressWarnings("deprecation")
	public void showNotification(int tag, String title, String content, Intent intent) {
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
		PendingIntent pi = PendingIntent.getActivity(context, tag, intent, flags);
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content)
				.setTicker(content).setAutoCancel(true).setWhen(System.currentTimeMillis()).setContentIntent(pi);
		manager.notify(tag, builder.build());
	}

	public void cancelNotifications(int tag) {
		manager.cancel(tag);
	}

	public void clearAll() {
		manager.cancelAll();
	}

	/** True when none of the program's screens is in front of the user. */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (p.processName.equals(context.getPackageName())) {
				return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}
}
