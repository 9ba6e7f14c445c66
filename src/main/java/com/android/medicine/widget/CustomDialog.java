package com.android.medicine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog of the given theme placed at gravity, 1/widthDivisor of the screen's width left free
 * (4: three quarters wide). The content is given here or with setContentView.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme, int gravity, int widthDivisor) {
		super(context, theme);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(gravity);
			WindowManager.LayoutParams lp = window.getAttributes();
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			// With divisor 4 on a 1080 px screen the width is 1080 - 270 = 810 px. Zero or below
			// means wrap content, and never divides by zero.
			lp.width = widthDivisor > 0 ? screenWidth - screenWidth / widthDivisor : WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	public CustomDialog(Context context, int theme, View view, int gravity, int widthDivisor) {
		this(context, theme, gravity, widthDivisor);
		setContentView(view);
	}
}
