package com.android.medicineCommon.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density.
 */
public class Utils_Screen {

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	/** The density as a scale (1.0 for 160 dpi, 2.0 for 320 dpi). */
	public static float getDensityDpi(Context context) {
		return metrics(context).density;
	}

	/** The height of the status bar in pixels (0 when the system tells none). */
	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
