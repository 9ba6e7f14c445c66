/*
 * Stand-in for CalendarView (com.othershe.calendarview), which no reachable registry serves:
 * hears the day the user picked.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
