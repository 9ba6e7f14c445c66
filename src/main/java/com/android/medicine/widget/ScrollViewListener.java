/*
 * Callback for a ScrollView's new and previous scroll offsets.
 */
package com.android.medicine.widget;

import android.widget.ScrollView;

/**
 * @desc：监听ScrollView的滚动
 */
public interface ScrollViewListener {
 
	void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
	 
}
