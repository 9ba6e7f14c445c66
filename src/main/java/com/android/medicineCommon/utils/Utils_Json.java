package com.android.medicineCommon.utils;

import com.google.gson.Gson;

/**
 * Objects as JSON text.
 */
public class Utils_Json {

	public static String tojson(Object object) {
		return new Gson().toJson(object);
	}
}
