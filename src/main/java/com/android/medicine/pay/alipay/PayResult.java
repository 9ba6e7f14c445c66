/*
 * Splits a raw payment result on ';' and keeps the value of its resultStatus={...} part for
 * getResultStatus, which stays null for empty input or when no part carries that key.
 */
package com.android.medicine.pay.alipay;

import android.text.TextUtils;

/**
 * The Alipay answer "resultStatus={9000};memo={...};result={...}" taken apart; 9000 is paid.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	private String valueOf(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		// E.g. "resultStatus={9000}": the prefix is 14 characters and the last '}' is at 18,
		// giving "9000"; with no closing brace after the prefix the result is null.
		return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : null;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
