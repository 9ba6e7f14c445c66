package com.android.medicineCommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the messages show them.
 */
public class Utils_Time {

	public static String formatData(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** The milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it can't be read. */
	public static long getMillisTime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * A message's time (milliseconds, or "yyyy-MM-dd HH:mm:ss") as a chat shows it: "HH:mm" today,
	 * "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
	 */
	public static String chatMessageFormat(String time) {
		if (time == null) {
			return "";
		}
		long millis;
		try {
			millis = Long.parseLong(time.trim());
		} catch (NumberFormatException e) {
			millis = getMillisTime(time);
			if (millis == 0) {
				return time;
			}
		}
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		Date date = then.getTime();
		if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				return formatData(date, "HH:mm");
			}
			if (days == 1) {
				return "昨天 " + formatData(date, "HH:mm");
			}
			return formatData(date, "MM-dd HH:mm");
		}
		return formatData(date, "yyyy-MM-dd HH:mm");
	}
}
