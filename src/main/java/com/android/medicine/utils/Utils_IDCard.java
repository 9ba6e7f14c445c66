/*
 * Checks an identity number in order: length, then digits, then the birth date read from the
 * number, then (for 18 characters) the weighted check character. It returns the message of the
 * first check that fails, or an empty string when all pass.
 */
package com.android.medicine.utils;

/**
 * Checks a mainland identity card number: "" when it is valid, else what is wrong with it.
 */
public class Utils_IDCard {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static String IDCardValidate(String id) {
		if (id == null || !(id.length() == 15 || id.length() == 18)) {
			return "身份证号码长度应该为15位或18位。";
		}
		String digits = id.length() == 18 ? id.substring(0, 17) : id;
		if (!digits.matches("\\d+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}
		// For 18 characters, positions 6 to 13 give yyyymmdd; for 15, positions 6 to 11 give
		// yymmdd and the year is read as 19yy.
		String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Non-lenient, so getTime throws on a date such as month 13 or February 30 instead of
		// rolling it over.
		c.setLenient(false);
		try {
			c.clear();
			c.set(year, month - 1, day);
			c.getTime();
		} catch (IllegalArgumentException e) {
			return "身份证生日无效。";
		}
		if (year < 1900 || c.getTimeInMillis() > System.currentTimeMillis()) {
			return "身份证生日不在有效范围。";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// The weighted sum mod 11 indexes the check table, e.g. a remainder of 2 requires 'X';
			// a lower-case x is also accepted.
			if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES[sum % 11]) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
