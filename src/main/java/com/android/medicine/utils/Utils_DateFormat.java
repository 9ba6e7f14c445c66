package com.android.medicine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns dates into the texts the screens show and back.
 */
public class Utils_DateFormat {

	/** "yyyy-MM-dd". */
	public static String dateFormat(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** The date of a "yyyy-MM-dd" text (its start), or null when it can't be read. */
	public static Date dateFormat(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" with seconds, else "yyyy-MM-dd HH:mm". */
	public static String timeFormat(Date date, boolean withSeconds) {
		return new SimpleDateFormat(withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/** True when the first date (text) is later than the second; an unreadable second date counts as earlier. */
	public static boolean isStrDate1GreaterThanDate2(String date1, String date2) {
		Date d1 = parseAny(date1);
		Date d2 = parseAny(date2);
		// An unreadable first date is never counted as later.
		if (d1 == null) {
			return false;
		}
		return d2 == null || d1.after(d2);
	}

	private static Date parseAny(String text) {
		if (text == null) {
			return null;
		}
		// Formats are tried longest first. parse ignores trailing text, so trying "yyyy-MM-dd"
		// first would drop the time from every full text.
		String[] formats = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String f : formats) {
			try {
				return new SimpleDateFormat(f, Locale.CHINA).parse(text.trim());
			} catch (ParseException e) {
				// try the next format
			}
		}
		return null;
	}
}
