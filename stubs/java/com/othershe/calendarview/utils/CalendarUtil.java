/*
 * Stand-in for CalendarView (com.othershe.calendarview), which no reachable registry serves:
 * today's date and date strings.
 */
package com.othershe.calendarview.utils;

import java.util.Calendar;

public class CalendarUtil {

    private CalendarUtil() {
    }

    /** {year, month (1-12), day} of today. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * "yyyy.M" or "yyyy.M.d" as {year, month (1-12), day}, a day past the month's end rolling into
     * the next month (2024.1.32 is 2024.2.1).
     */
    public static int[] strToArray(String date) {
        String[] parts = date.trim().split("\\.");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(true);
        c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
