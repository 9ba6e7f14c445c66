/*
 * Styles a TextView as a badge entirely in code: centred, small, white text on a red shape whose
 * 100 px corner radius rounds the ends into a pill, or a circle for one character.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round label with a white count on it.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setTextSize(10);
		// Side padding of 4 dp, which is 8 px at density 2. There is no top or bottom padding, so
		// the height follows the text.
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xffe53935);
		bg.setCornerRadius(100);
		setBackground(bg);
	}
}
