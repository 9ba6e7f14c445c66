/*
 * Builds a number pad that is not itself a View: it inflates a layout, fills its grid with twelve
 * keys made in code, and handles their clicks. Digit keys append to a buffer shown in the input
 * text, and the last key deletes the last digit. Sure hands the buffer to the listener; cancel
 * only tells it. Callers place getView() where it is needed.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

/**
 * A number pad for DialogWidget: the digits typed show above the keys; sure gives them to the
 * listener as a string (empty when none), cancel tells the listener.
 */
public class KeyboardView implements View.OnClickListener {

	public interface OnClickKeyboardListener {
		void onClickSure(String password);

		void onCancelPay();
	}

	/**
	 * Grid order, three per row: 1 to 9, then a blank, 0, and a last slot the constructor turns
	 * into delete.
	 */
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };

	private final View mView;
	private final TextView tv_input;
	private final OnClickKeyboardListener listener;
	/**
	 * Kept for the object's lifetime; neither sure nor cancel clears it.
	 */
	private final StringBuilder input = new StringBuilder();

	public static KeyboardView getInstance(Context context, OnClickKeyboardListener listener) {
		return new KeyboardView(context, listener);
	}

	public KeyboardView(Context context, OnClickKeyboardListener listener) {
		this.listener = listener;
		mView = LayoutInflater.from(context).inflate(R.layout.view_number_keyboard, null);
		tv_input = (TextView) mView.findViewById(R.id.tv_keyboard_input);
		mView.findViewById(R.id.tv_keyboard_cancel).setOnClickListener(this);
		mView.findViewById(R.id.tv_keyboard_sure).setOnClickListener(this);
		GridLayout gl_keys = (GridLayout) mView.findViewById(R.id.gl_keyboard_keys);
		// 48 dp per key, so 96 px at density 2.
		int keyHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
		int width = context.getResources().getDisplayMetrics().widthPixels / 3;
		for (int i = 0; i < KEYS.length; i++) {
			TextView key = new TextView(context);
			key.setGravity(Gravity.CENTER);
			key.setTextSize(20);
			key.setTextColor(0xff333333);
			key.setBackgroundColor(0xffffffff);
			if (i == KEYS.length - 1) {
				key.setText(R.string.keyboard_delete);
				key.setTag("del");
			} else {
				key.setText(KEYS[i]);
				key.setTag(KEYS[i]);
			}
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			// A third of the screen width minus the 1 px margin on each side, so three keys fill a
			// row.
			lp.width = width - 2;
			lp.height = keyHeight;
			lp.setMargins(1, 1, 1, 1);
			// Only keys with text, plus delete, respond; the blank at index 9 gets no listener.
			if (KEYS[i].length() > 0 || i == KEYS.length - 1) {
				key.setOnClickListener(this);
			}
			gl_keys.addView(key, lp);
		}
	}

	@Override
	public void onClick(View v) {
		// Keys made here have no id, so they fall through to the tag checks below.
		int id = v.getId();
		if (id == R.id.tv_keyboard_cancel) {
			listener.onCancelPay();
		} else if (id == R.id.tv_keyboard_sure) {
			listener.onClickSure(input.toString());
		} else if ("del".equals(v.getTag())) {
			// Delete on an empty buffer removes nothing but still refreshes the text.
			if (input.length() > 0) {
				input.deleteCharAt(input.length() - 1);
			}
			tv_input.setText(input);
		} else if (v.getTag() instanceof String) {
			input.append((String) v.getTag());
			tv_input.setText(input);
		}
	}

	public View getView() {
		return mView;
	}
}
