package com.android.medicineCommon.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's code that the server keeps with a login: the system's ANDROID_ID, or a code made
 * once and kept in the preferences when the system has none.
 */
public class Utils_Device {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "device_info");
		id = sp.getString("device_id", "");
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.put("device_id", id);
		}
		return id;
	}
}
