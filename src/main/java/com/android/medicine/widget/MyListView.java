package com.android.medicine.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list as tall as all its rows; the same list as com.android.medicineCommon.widgetview.MyListView.
 */
public class MyListView extends com.android.medicineCommon.widgetview.MyListView {

	public MyListView(Context context) {
		// Adds nothing; it puts the common list under this package's name.
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
