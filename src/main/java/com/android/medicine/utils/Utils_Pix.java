/*
 * Converts dp to pixels and back using the display density, adding 0.5 before truncating so that
 * results round to the nearest whole number; e.g. 11dp at density 1.5 gives (int)(16.5 + 0.5) =
 * 17.
 */
package com.android.medicine.utils;

import android.content.Context;

/**
 * Converts between dp and pixels on the device's screen.
 */
public class Utils_Pix {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
