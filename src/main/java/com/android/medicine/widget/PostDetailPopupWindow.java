/*
 * Shows a small two-button popup beside an anchor view and reports which button was tapped through
 * ClickCallBack. The content is measured once in the constructor so that showPopupWindow can
 * offset the window by its own width.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.qw.qzforsaler.R;

public class PostDetailPopupWindow extends PopupWindow implements View.OnClickListener {

	private Button mBt_flower;
	private Button mBt_talk;
	private View conentView;
	private Context context;
	private int measuredWith;

	public static interface ClickCallBack {
		public void clickFlower();// 献花

		public void clickTalk();// 表白
	}

	private ClickCallBack listener;

	public PostDetailPopupWindow(final Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.post_detail_pop_window, null);
		// Measuring with UNSPECIFIED gives the content's natural width, which is cached for
		// placing the window to the left of the anchor.
		conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		measuredWith = conentView.getMeasuredWidth();
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// Gives the window a fully transparent background.
		ColorDrawable dw = new ColorDrawable(0x00);
		setBackgroundDrawable(dw);

		mBt_flower = (Button) conentView.findViewById(R.id.bt_flower);
		mBt_talk = (Button) conentView.findViewById(R.id.bt_talk);

		mBt_flower.setOnClickListener(this);
		mBt_talk.setOnClickListener(this);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	@SuppressWarnings({ "deprecation" })
	public void showPopupWindow(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		if (!this.isShowing()) {
			// Puts the window's left edge measuredWith minus 10 pixels left of the anchor and 10
			// pixels below its top: an anchor at (500, 200) with content 300 wide gives (210,
			// 210). A call while the window is showing dismisses it instead, so the method
			// toggles.
			this.showAtLocation(parent, Gravity.NO_GRAVITY,
					location[0] - measuredWith + 10, location[1] + 10);
		} else {
			this.dismiss();
		}
	}

	public void setClickCallBack(ClickCallBack listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(View v) {

		// With no callback set, taps do nothing and the window stays open.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.bt_flower:
				listener.clickFlower();
				dismiss();
				break;
			case R.id.bt_talk:
				listener.clickTalk();
				dismiss();
				break;
			default:
				break;
			}
		}
	}

}
