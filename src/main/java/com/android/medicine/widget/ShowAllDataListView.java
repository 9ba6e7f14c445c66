package com.android.medicine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.medicineCommon.widgetview.MyListView;

/**
 * A list as tall as all its rows (see MyListView), for use inside a scroll view.
 */
public class ShowAllDataListView extends MyListView {

	public ShowAllDataListView(Context context) {
		// Same behaviour as the medicineCommon MyListView it extends, with no measuring of its
		// own.
		super(context);
	}

	public ShowAllDataListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
