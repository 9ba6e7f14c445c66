/*
 * Builds a dialog view with a title, one inflated row per given text and a cancel row. Each row's
 * click handler captures its own index and passes it to clickIndex; cancel calls clickCancel. Both
 * call the listener without a null check, so one must be given.
 */
package com.android.medicine.widget.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import java.util.List;

/**
 * A view for DialogWidget: a title, one row per choice and a cancel row. Tapping a row gives its
 * index to the listener.
 */
public class SelectView {

	public interface OnChooseListener {
		void clickIndex(int select);

		void clickCancel();
	}

	private final View mView;
	private final TextView tv_title;
	private final TextView tv_cancel;

	public static SelectView getInstance(Context context, List<String> list, OnChooseListener listener) {
		return new SelectView(context, list, listener);
	}

	public static SelectView getInstance(Context context, String[] list, OnChooseListener listener) {
		// Arrays.asList wraps the array as a list, so both factories build the same view.
		return new SelectView(context, java.util.Arrays.asList(list), listener);
	}

	public SelectView(Context context, List<String> list, final OnChooseListener listener) {
		mView = LayoutInflater.from(context).inflate(R.layout.view_select, null);
		tv_title = (TextView) mView.findViewById(R.id.tv_select_title);
		tv_cancel = (TextView) mView.findViewById(R.id.tv_select_cancel);
		LinearLayout ll_items = (LinearLayout) mView.findViewById(R.id.ll_select_items);
		for (int i = 0; i < list.size(); i++) {
			// Inflating with the container as parent but not attaching keeps the row's layout
			// parameters until addView below.
			View item = LayoutInflater.from(context).inflate(R.layout.item_select_view, ll_items, false);
			((TextView) item.findViewById(R.id.tv_select_item)).setText(list.get(i));
			// A final copy of the loop index is needed for the click handler to capture it.
			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.clickIndex(index);
				}
			});
			ll_items.addView(item);
		}
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.clickCancel();
			}
		});
	}

	public void setTitle(String title) {
		tv_title.setText(title);
		// Setting a title also makes the title view visible.
		tv_title.setVisibility(View.VISIBLE);
	}

	public void setCancel(String cancel) {
		tv_cancel.setText(cancel);
	}

	public View getView() {
		return mView;
	}
}
