package com.android.medicineCommon.utils.animator;

import android.view.View;

/**
 * A view's translation, for the animations.
 */
public class ViewHelper {

	public static float getTranslationX(View view) {
		return view.getTranslationX();
	}

	public static float getTranslationY(View view) {
		return view.getTranslationY();
	}
}
