package com.android.uiUtils;

import android.view.MotionEvent;

/**
 * A fragment that sees every touch event of its container activity before the views do (for
 * example to hide the soft keyboard when the user taps outside an input box).
 */
public interface DispatchTouchEventListener {
	/**
	 * Returns nothing: the fragment can watch an event but not consume it.
	 */
	void dispatchTouchEvent(MotionEvent ev);
}
