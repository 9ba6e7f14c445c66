package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

/**
 * A number pad drawn in the screen (for passwords and ID card numbers): digits, delete, and in
 * type 2 an X key (clickSpace) for the last sign of an ID card number.
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

	public interface KeyboardListener {
		void clickNumber(int number);

		void clickSpace();

		void clickDelete();
	}

	/**
	 * Keys fill the 3-column grid row by row, so this order is the layout: X sits left of 0 in the
	 * bottom row and del right of it. Each key's tag is its string here, and onClick parses any
	 * tag other than "del" and "X" as a digit.
	 */
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "del" };

	private KeyboardListener listener;
	private final TextView xKey;

	public KeyBoardView(Context context) {
		this(context, null);
	}

	public KeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(0xffd2d5db);
		GridLayout grid = new GridLayout(context);
		grid.setColumnCount(3);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
		// Each key takes a third of the screen width less its 2 px of margin. For example, 1080 px
		// wide gives 360 px per cell and a 358 px key.
		int width = getResources().getDisplayMetrics().widthPixels / 3;
		TextView x = null;
		for (String k : KEYS) {
			TextView key = new TextView(context);
			key.setGravity(Gravity.CENTER);
			key.setTextSize(22);
			key.setTextColor(0xff333333);
			key.setBackgroundColor(0xffffffff);
			key.setTag(k);
			key.setText("del".equals(k) ? context.getString(R.string.keyboard_delete) : k);
			key.setOnClickListener(this);
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			lp.width = width - 2;
			lp.height = keyHeight;
			lp.setMargins(1, 1, 1, 1);
			grid.addView(key, lp);
			if ("X".equals(k)) {
				x = key;
			}
		}
		xKey = x;
		// Starts as type 1, so the X key is blank and disabled until type 2 is set.
		setKeyBoardType(1);
	}

	/** 1: digits only; 2: with the X key of ID card numbers. */
	public void setKeyBoardType(int type) {
		// In type 1 the X key keeps its cell, blank and disabled, so 0 stays in the middle column.
		xKey.setText(type == 2 ? "X" : "");
		xKey.setEnabled(type == 2);
	}

	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	/** Slides the pad in from below. */
	public void animatorKeyBoard() {
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		animation.setDuration(250);
		startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped while no listener is set.
		if (listener == null) {
			return;
		}
		String key = (String) v.getTag();
		if ("del".equals(key)) {
			listener.clickDelete();
		} else if ("X".equals(key)) {
			listener.clickSpace();
		} else {
			listener.clickNumber(Integer.parseInt(key));
		}
	}
}
