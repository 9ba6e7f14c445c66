/*
 * Stand-in for CalendarView (com.othershe.calendarview), which no reachable registry serves:
 * hears that the calendar shows another month.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date: {year, month (1-12), 1}. */
    void onPagerChanged(int[] date);
}
