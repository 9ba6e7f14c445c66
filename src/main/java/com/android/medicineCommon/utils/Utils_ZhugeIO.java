package com.android.medicineCommon.utils;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;

/**
 * Tells the statistics who the user is (the store): kept in the preferences file "statistics".
 */
public class Utils_ZhugeIO {

	public static void identify(Context context, String branchId, String imgUrl, String branchName) {
		DebugLog.d("Statistics", "identify " + branchId + " " + branchName);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "statistics");
		sp.put("identify_id", branchId);
		sp.put("identify_name", branchName);
		sp.put("identify_img", imgUrl);
	}
}
