/*
 * Builds a view that lists one tappable row per phone number parsed from a single string, plus a
 * cancel button. Taps reach OnChooseListener as itemClick with the row's number or as cancel. The
 * caller places getView() wherever the list should appear.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

public class PhoneListView implements View.OnClickListener {

	private View mView;
	private TextView tv_cancel;
	private LinearLayout listView;
	private Context context;
	private OnChooseListener listener;
	/**
	 * Replaced by each getInstance call.
	 */
	private static PhoneListView instance;
	private String mobile;// 电话号码

	public static PhoneListView getInstance(Context context,
			OnChooseListener listener, String mobile) {
		// Always builds a new object; the static field holds only the latest one.
		instance = new PhoneListView(context, listener, mobile);
		return instance;
	}

	public PhoneListView(Context context, OnChooseListener listener,
			String mobile) {
		this.context = context;
		this.listener = listener;
		this.mobile = mobile;
		mView = LayoutInflater.from(context).inflate(R.layout.pw_phone_list,
				null);
		initView();
	}

	private void initView() {
		listView = (LinearLayout) mView.findViewById(R.id.phone_list);
		tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		final String[] phones;
		// Only the first separator found is used, checked in the order ASCII comma, full-width
		// comma, ASCII semicolon, full-width semicolon: "1,2;3" yields "1" and "2;3". split drops
		// trailing empty strings but keeps leading ones, so "1," gives one row and ",1" gives an
		// empty row first. mobile must be non-null.
		if (mobile.contains(",")) {
			phones = mobile.split(",");
		} else if (mobile.contains("，")) {
			phones = mobile.split("，");
		} else if (mobile.contains(";")) {
			phones = mobile.split(";");
		} else if (mobile.contains("；")) {
			phones = mobile.split("；");
		} else {
			phones = new String[] { mobile };
		}
		for (final String phone : phones) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_phone_list, null);
			TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
			view.findViewById(R.id.line);

			tv_phone.setText(phone);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// phone is final per loop pass, so each row's listener reports its own number.
					listener.itemClick(phone);
				}
			});

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			listView.addView(view, layoutParams);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			listener.cancel();
			break;

		default:
			break;
		}
	}

	public View getView() {
		return mView;

	}

	public interface OnChooseListener {
		public void cancel();

		public void itemClick(String mobile);

	}

}
