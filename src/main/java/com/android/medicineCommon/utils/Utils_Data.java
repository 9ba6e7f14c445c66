package com.android.medicineCommon.utils;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;

/**
 * Counts the user's taps for the usage statistics: each event is written to the log and counted in
 * the preferences file "statistics" (event name: count).
 */
public class Utils_Data {

	public static void clickData(Context context, String event) {
		clickData(context, event, false);
	}

	/** isZhuge: the event is one of the statistics service's (ZhuGeIOStatistics). */
	public static void clickData(Context context, String event, boolean isZhuge) {
		if (context == null || event == null) {
			return;
		}
		DebugLog.d("Statistics", (isZhuge ? "zhuge " : "") + event);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "statistics");
		sp.put(event, sp.getInt(event, 0) + 1);
	}
}
