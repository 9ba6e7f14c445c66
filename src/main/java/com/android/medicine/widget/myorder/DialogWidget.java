package com.android.medicine.widget.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows a given view across the bottom of the screen (choice lists, number pads).
 * A touch outside closes it only after setOutSideTouch(true).
 */
public class DialogWidget extends Dialog {

	public static DialogWidget getInstance(Activity activity, View view) {
		return new DialogWidget(activity, view);
	}

	public DialogWidget(Activity activity, View view) {
		super(activity);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A view can have only one parent. Detaching it first lets the same view go into a new
		// dialog.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		setContentView(view);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		if (window != null) {
			// A transparent window background lets the view's own background show. The
			// MATCH_PARENT width spans the screen.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	/** Whether a touch outside the view closes the dialog. */
	public void setOutSideTouch(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
	}
}
