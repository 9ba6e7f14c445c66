package com.android.medicineCommon.widgetview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.android.devModel.library_structrue.R;

import java.util.Calendar;

/**
 * A date picker in a dialog: OK gives the date picked (month counted from 0) to the listener.
 * setMinDate and setMaxDate bound the dates that can be picked.
 */
public class CustomDatePickerDialog {

	public interface OnDateSelectedListener {
		void onDateSelected(int year, int month, int dayOfMonth);
	}

	private final AlertDialog dialog;
	private final DatePicker datePicker;
	private OnDateSelectedListener listener;

	/** Starts at today. */
	public CustomDatePickerDialog(Context context) {
		this(context, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	public CustomDatePickerDialog(Context context, int year, int month, int dayOfMonth) {
		datePicker = new DatePicker(context);
		datePicker.setCalendarViewShown(false);
		datePicker.updateDate(year, month, dayOfMonth);
		dialog = new AlertDialog.Builder(context).setView(datePicker)
				.setPositiveButton(R.string.keyboard_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						datePicker.clearFocus();
						if (listener != null) {
							listener.onDateSelected(datePicker.getYear(), datePicker.getMonth(),
									datePicker.getDayOfMonth());
						}
					}
				}).setNegativeButton(R.string.keyboard_cancel, null).create();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/** Shows this date (month counted from 0). */
	public void setYear(int year, int month, int dayOfMonth) {
		datePicker.updateDate(year, month, dayOfMonth);
	}

	/** The earliest date that can be picked, in milliseconds. */
	public void setMinDate(long minDate) {
		datePicker.setMinDate(minDate);
	}

	/** The latest date that can be picked, in milliseconds. */
	public void setMaxDate(long maxDate) {
		datePicker.setMaxDate(maxDate);
	}

	/** Whether a touch outside closes the dialog. */
	public void isCancelableOnTouchOutside(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
