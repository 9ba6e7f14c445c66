/*
 * Shows a popup of three product actions next to an anchor view, reports the tapped one through
 * ClickCallBack and then closes. setTopTitle can change the label of the third action.
 * showPopupWindow toggles the window and places it from the anchor's screen position and size.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.qzforsaler.R;

public class ShoppingGoodPopWindow extends PopupWindow implements View.OnClickListener {

	private View conentView;
	private LinearLayout mLl_change_stock;
	private LinearLayout mLl_change_class;
	private LinearLayout mLl_change_top;
	private TextView tv_top;

	public static interface ClickCallBack {
		public void clickChangeStock();// 上下架

		public void clickChangeClass();// 调分组

		public void clickChangeTop();// 置顶
	}

	private ClickCallBack listener;

	public ShoppingGoodPopWindow(Activity context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.shopping_good_pop_window, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		this.setOutsideTouchable(true);

		this.update();

		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(0x00);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		mLl_change_stock = (LinearLayout) conentView
				.findViewById(R.id.ll_change_stock);
		mLl_change_class = (LinearLayout) conentView
				.findViewById(R.id.ll_change_class);
		mLl_change_top = (LinearLayout) conentView
				.findViewById(R.id.ll_change_top);
		tv_top = (TextView) conentView.findViewById(R.id.tv_top);

		// All three rows share this onClick, which tells them apart by id.
		mLl_change_stock.setOnClickListener(this);
		mLl_change_class.setOnClickListener(this);
		mLl_change_top.setOnClickListener(this);
		this.setAnimationStyle(android.R.style.Animation_Dialog);

	}

	public void setTopTitle(String title) {
		// The guard covers a layout that has no tv_top.
		if (null != tv_top) {
			tv_top.setText(title);
		}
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
		// The offsets scale with the anchor's size and use integer division: an anchor 40 wide and
		// 48 high at (600, 300) gives x = 600 - 180 = 420 and y = 300 - 42 = 258, so the window's
		// top-left corner lands above and to the left of the anchor's.
		int offset = parent.getWidth();
		// A call while the window is showing dismisses it, so the method toggles.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - (offset * 9 / 2),
					location[1] - (parent.getHeight() * 7 / 8));
		} else {
			this.dismiss();
		}
	}

	public void setClickCallBack(ClickCallBack listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(View v) {

		// Without a callback, taps do nothing and the window stays open; with one, the callback
		// runs before dismiss.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.ll_change_stock:
				listener.clickChangeStock();
				dismiss();
				break;
			case R.id.ll_change_class:
				listener.clickChangeClass();
				dismiss();
				break;
			case R.id.ll_change_top:
				listener.clickChangeTop();
				dismiss();
				break;
			default:
				break;
			}
		}
	}

}
