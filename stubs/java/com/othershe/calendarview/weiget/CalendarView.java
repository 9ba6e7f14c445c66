/*
 * Stand-in for CalendarView (com.othershe.calendarview), which no reachable registry serves: a
 * month grid (a row of weekday names, then the days, Sunday first). Days between the available
 * start and end dates (setDisableStartEndDate) can be picked, the others are greyed out; the picked
 * day is marked and the listener hears it. lastMonth/nextMonth change the month shown and tell the
 * pager listener.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int[] shown = CalendarUtil.getCurrentDate();
    private int[] chosen;
    private int[] availableStart;
    private int[] availableEnd;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The month shown first, "yyyy.M". */
    public CalendarView setInitDate(String date) {
        shown = CalendarUtil.strToArray(date);
        return this;
    }

    /** The day marked as picked at first, "yyyy.M.d". */
    public CalendarView setSingleDate(String date) {
        chosen = CalendarUtil.strToArray(date);
        return this;
    }

    /** The first and last days that can be picked, "yyyy.M.d". */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        availableStart = CalendarUtil.strToArray(startDate);
        availableEnd = CalendarUtil.strToArray(endDate);
        return this;
    }

    public void init() {
        build();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shown[0], shown[1] - 1 + delta, 1);
        shown = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1};
        build();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{shown[0], shown[1], 1});
        }
    }

    private static int key(int[] d) {
        return d[0] * 10000 + d[1] * 100 + d[2];
    }

    private boolean available(int[] d) {
        int k = key(d);
        return (availableStart == null || k >= key(availableStart)) && (availableEnd == null || k <= key(availableEnd));
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            header.addView(cell(w, Color.GRAY), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shown[0], shown[1] - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < lead + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            if (i < lead) {
                row.addView(cell("", Color.TRANSPARENT), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                continue;
            }
            final int[] day = {shown[0], shown[1], i - lead + 1};
            final boolean enabled = available(day);
            TextView tv = cell(String.valueOf(day[2]), enabled ? Color.BLACK : Color.LTGRAY);
            if (chosen != null && key(chosen) == key(day)) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(Color.rgb(0, 150, 136));
                tv.setBackground(mark);
                tv.setTextColor(Color.WHITE);
            }
            tv.setEnabled(enabled);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!enabled) {
                        return;
                    }
                    chosen = day;
                    build();
                    if (singleChooseListener != null) {
                        singleChooseListener.onSingleChoose(v, new DateBean(day[0], day[1], day[2]));
                    }
                }
            });
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell("", Color.TRANSPARENT), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }
}
