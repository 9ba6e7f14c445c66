package com.android.uiUtils;

import android.view.KeyEvent;

/**
 * A fragment that wants the key presses of its container activity (AC_ContainFGBase and the
 * containers built on it). The container hands every key press to it and then treats the press as
 * handled, so a listener that wants Back to close the screen finishes the activity itself.
 */
public interface OnKeyDownListener {
	/**
	 * Called for every key press; the container treats the press as handled whatever this method
	 * does.
	 */
	void onKeyDown(int keyCode, KeyEvent event);
}
