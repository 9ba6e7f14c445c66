package com.android.medicine.widget;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time picker of the opening-hours screens (Android 3.0 and later).
 */
public class CustomTimePickerDialogAbove11 extends TimePickerDialog {

	public CustomTimePickerDialogAbove11(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
			boolean is24HourView) {
		// No minute rounding here, unlike CustomTimePickerDialogBelow11.
		super(context, callBack, hourOfDay, minute, is24HourView);
	}
}
