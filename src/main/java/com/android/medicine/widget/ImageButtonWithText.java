/*
 * Compound button built in code: a horizontal, centred, clickable LinearLayout with an ImageView
 * followed by a TextView, both wrap-content. The setters forward to these inner views, while
 * clicks are handled by the layout as a whole.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of an image with a text beside it.
 */
public class ImageButtonWithText extends LinearLayout {

	private final ImageView imageView;
	private final TextView textView;

	public ImageButtonWithText(Context context) {
		this(context, null);
	}

	public ImageButtonWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// A click listener set on this layout gets presses anywhere in it, the image and text
		// included.
		setClickable(true);
		imageView = new ImageView(context);
		textView = new TextView(context);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/** Text size in pixels. */
	public void setTextSize(float px) {
		// Pixels, unlike TextView.setTextSize(float), which takes scaled pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}
}
