package com.android.uiUtils;

import android.view.KeyEvent;

/**
 * Like OnKeyDownListener, but the fragment answers whether it handled the key; a key it does not
 * handle goes on to the container activity's own handling (Back then closes the activity).
 */
public interface OnKeyDownListenerForWebView {
	/**
	 * Return false to pass the key on to the container, so that Back still closes it.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);
}
