package com.android.medicineCommon.utils;

import android.text.TextUtils;

/**
 * Texts of search fields and addresses.
 */
public class Utils_String {

	/** The text without characters that break a search (punctuation and symbols), e.g. "感冒*灵!" gives "感冒灵". */
	public static String StringFilter(String text) {
		if (text == null) {
			return null;
		}
		return text.replaceAll("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]", "").trim();
	}

	/** The address with the parameter added: after "?" when it has none, else after "&". */
	public static String appendHttpUrlParams(String url, String params) {
		if (TextUtils.isEmpty(url)) {
			return params;
		}
		if (TextUtils.isEmpty(params)) {
			return url;
		}
		if (params.startsWith("&") || params.startsWith("?")) {
			params = params.substring(1);
		}
		return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + params;
	}
}
