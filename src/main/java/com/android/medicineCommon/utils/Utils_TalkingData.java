package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * The TalkingData events, counted like the other statistics (Utils_Data).
 */
public class Utils_TalkingData {

	public static void onEvent(Context context, String event) {
		Utils_Data.clickData(context, event);
	}
}
