package com.android.medicineCommon.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides over a layout.
 */
public class Utils_Keyboard {

	public interface OnKeyboardVisibilityListener {
		void onVisibilityChanged(boolean visible);
	}

	/** Listens to the layout: the keyboard counts as shown when it covers more than a quarter of the root. */
	public static void setKeyboardListener(final View layout, final OnKeyboardVisibilityListener listener) {
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private Boolean visible;

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				layout.getWindowVisibleDisplayFrame(r);
				int height = layout.getRootView().getHeight();
				boolean nowVisible = height > 0 && height - r.bottom > height / 4;
				if (visible == null || visible != nowVisible) {
					visible = nowVisible;
					listener.onVisibilityChanged(nowVisible);
				}
			}
		});
	}
}
