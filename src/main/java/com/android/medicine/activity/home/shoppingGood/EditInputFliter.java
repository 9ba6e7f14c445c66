/*
 * Input filter that keeps a price field to digits, with at most one dot and at most two decimal
 * places.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 价格输入框的过滤器：只收数字和一个小数点，小数点后最多两位。
 */
public class EditInputFliter implements InputFilter {

	private static final int DECIMAL_DIGITS = 2;

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Builds the whole text as it would read after the edit.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length()).toString();
		if (result.isEmpty()) {
			return null;
		}
		// Example: 12.3 plus a typed 4 gives 12.34, which is accepted. 12.34 plus a typed 5 gives
		// 12.345, so the typed text is dropped by returning an empty string. Inputs such as .5 and
		// 3. also pass.
		if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
			return "";
		}
		return null;
	}
}
