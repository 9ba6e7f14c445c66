/*
 * Reads the display metrics once, at the first getInstance, and keeps the width and height in
 * pixels. Later calls return the same values whatever context they pass, so changes after that,
 * such as a rotation, are not seen.
 */
package com.android.imageLoaderUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size, measured once, for sizing pictures.
 */
public class MeasureUtil {

	private static MeasureUtil instance;

	private final int screenWidth;
	private final int screenHeight;

	private MeasureUtil(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static synchronized MeasureUtil getInstance(Context context) {
		if (instance == null) {
			instance = new MeasureUtil(context);
		}
		return instance;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
