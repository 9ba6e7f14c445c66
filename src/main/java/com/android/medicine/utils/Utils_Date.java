package com.android.medicine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them: "yyyy-MM-dd".
 */
public class Utils_Date {

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * A new instance is made on each call, because a SimpleDateFormat is not safe to share between
	 * threads.
	 */
	private static SimpleDateFormat format() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
	}

	/** Today, "yyyy-MM-dd". */
	public static String getTDate() {
		return format().format(new Date());
	}

	/** Today, "yyyy-MM-dd". */
	public static String getTodayDate() {
		return getTDate();
	}

	/** Yesterday, "yyyy-MM-dd". */
	public static String getYesterdayDate() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		return format().format(c.getTime());
	}

	/** Now, "yyyy-MM-dd HH:mm:ss". */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	public static String timeFormatYYYYMMdd(Date date) {
		return format().format(date);
	}

	/** The date part ("yyyy-MM-dd") of a date or date-time text; the text itself if it is none. */
	public static String dateFormat(String dateTime) {
		// parse stops after the date, so a date-time text gives its date part.
		Date d = parse(dateTime);
		return d == null ? dateTime : format().format(d);
	}

	/**
	 * The milliseconds of a message time: the number itself when it is one, else a
	 * "yyyy-MM-dd HH:mm:ss" time read (0 when it can't be read).
	 */
	public static long getMillisTime(String time) {
		if (time == null) {
			return 0;
		}
		try {
			// A text of digits is taken as milliseconds already.
			return Long.parseLong(time.trim());
		} catch (NumberFormatException e) {
			return com.android.medicineCommon.utils.Utils_Time.getMillisTime(time);
		}
	}

	/** The milliseconds of a "yyyy-MM-dd" date at 00:00, or 0 when it can't be read. */
	public static long getMillisFromDateFormatString(String date) {
		Date d = parse(date);
		return d == null ? 0 : d.getTime();
	}

	/** True when date1 is after date2 (both "yyyy-MM-dd"); false when either can't be read. */
	public static boolean isDate1GreaterDate2(String date1, String date2) {
		Date d1 = parse(date1);
		Date d2 = parse(date2);
		return d1 != null && d2 != null && d1.after(d2);
	}

	/** Days from endDate back to startDate: positive when the start is after the end. */
	public static long getIntervalBetweenTwoDates(String startDate, String endDate) {
		Date start = parse(startDate);
		Date end = parse(endDate);
		if (start == null || end == null) {
			return 0;
		}
		// Integer division drops partial days: a 36-hour gap gives 1, and -36 hours gives -1.
		return (start.getTime() - end.getTime()) / (24L * 60 * 60 * 1000);
	}

	private static Date parse(String date) {
		if (date == null) {
			return null;
		}
		try {
			// The format is lenient, so month 13 rolls into the next year instead of failing. Text
			// after the date is ignored.
			return format().parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
