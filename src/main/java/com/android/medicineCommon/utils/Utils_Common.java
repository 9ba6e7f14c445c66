package com.android.medicineCommon.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Small helpers of the order and store screens.
 */
public class Utils_Common {

	/** A mobile number with its middle hidden, e.g. 13812345678 gives 138****5678; other texts stay. */
	public static String convertMobile(String mobile) {
		// Only 11 digits starting with 1 are masked; anything else, including null, comes back
		// unchanged.
		if (!TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$")) {
			return mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		return mobile;
	}

	/** Puts the cursor after the last character of the field. */
	public static void changeEditTextToLastSelection(EditText editText) {
		CharSequence text = editText.getText();
		// A null text puts the cursor at 0.
		editText.setSelection(text == null ? 0 : text.length());
	}

	/** Makes the list as tall as its first maxCount rows (all rows when fewer), so it needn't scroll. */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// A maxCount of 0 or less gives the list height 0.
		int count = Math.min(adapter.getCount(), maxCount);
		int height = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			return;
		}
		// Dividers come only between rows, e.g. three 50 px rows with 1 px dividers give 152.
		params.height = height + listView.getDividerHeight() * Math.max(0, count - 1);
		listView.setLayoutParams(params);
	}
}
