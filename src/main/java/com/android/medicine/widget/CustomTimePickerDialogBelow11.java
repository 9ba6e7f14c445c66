package com.android.medicine.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * The time picker of the opening-hours screens before Android 3.0: minutes go in steps of five.
 */
public class CustomTimePickerDialogBelow11 extends TimePickerDialog {

	public static final int TIME_PICKER_INTERVAL = 5;

	private boolean changing;

	public CustomTimePickerDialogBelow11(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
			boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);
	}

	/** The minute rounded down to a step of five; 60 and over wrap to the hour's start (e.g. 63 gives 0). */
	public static int getRoundedMinute(int minute) {
		if (minute % TIME_PICKER_INTERVAL != 0) {
			minute = minute - (minute % TIME_PICKER_INTERVAL);
		}
		if (minute >= 60) {
			minute = 0;
		}
		return minute;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The dialog takes the raw minute first, then the rounded one below.
		super.onTimeChanged(view, hourOfDay, minute);
		int rounded = getRoundedMinute(minute);
		// setCurrentMinute calls onTimeChanged again; the flag keeps that nested call from setting
		// the minute once more.
		if (!changing && rounded != minute) {
			changing = true;
			view.setCurrentMinute(rounded);
			changing = false;
		}
	}
}
