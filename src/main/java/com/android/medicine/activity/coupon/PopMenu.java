/*
 * Shows a full-width bottom sheet with four text entries over a half-transparent gray backdrop,
 * sliding in at the bottom of the anchor's window. The constructor inflates the layout, sends
 * clicks on all four entries to this object's onClick and builds the PopupWindow once; show,
 * dismiss and isShowing all act on that one window. Cancel closes the sheet, and the scan entry
 * opens the scan screen with a "from" extra of "Purchased_Goods".
 */
package com.android.medicine.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.home.FG_Scan;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

/**
 * 搜索药品添加的自定义的PopupWindow
 *
 */
public class PopMenu implements View.OnClickListener {
	private Context context;
	private PopupWindow popupWindow;
	private TextView tv_from_search;// 搜索添加
	private TextView tv_from_scan;// 扫描添加
	private TextView tv_from_manually;// 手动添加
	private TextView tv_cancel;// 取消
	/**
	 * Used only as the parent view for showAtLocation, so it must be attached to a window before
	 * show is called.
	 */
	private View anchor;

	public PopMenu(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_purchased_goods_menu, null);
		// 设置透明度
		view.setBackgroundColor(Color.argb(150, 72, 71, 72));

		tv_from_search = (TextView) view.findViewById(R.id.tv_from_search);
		tv_from_scan = (TextView) view.findViewById(R.id.tv_from_scan);
		tv_from_manually = (TextView) view.findViewById(R.id.tv_from_manually);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		tv_from_search.setOnClickListener(this);
		tv_from_scan.setOnClickListener(this);
		tv_from_manually.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		// Full width and only as tall as its content, so the entries sit in a strip along the
		// bottom edge.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置背景图片，不能在布局中设置，要通过代码来设置
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.Animations_SlideFromBottom);
	}

	public void show() {
		// 设置好参数之后再show
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// 必须设置popupWindow获取焦点，否则弹出框页面中的控件的点击事件监听和回退键无法使用
		popupWindow.setFocusable(true);
		// 点击空白处时，隐藏掉pop窗口
		popupWindow.setOutsideTouchable(true);
		// The focus and outside-touch flags are changed after the window is already showing, and
		// update() applies them to it; without this call they would not take effect until the
		// window is shown again.
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	// 判断是否隐藏
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_from_scan:
			// The scan screen's intent gets this bundle and the good_scan_plz prompt string; the
			// sheet is not dismissed here, so it is still open on return.
			Bundle b = new Bundle();
			b.putString("from", "Purchased_Goods");
			Intent it_scan = AC_NoActionBar.createAnotationIntent(context, FG_Scan.class.getName(),
					context.getString(R.string.good_scan_plz), b);
			context.startActivity(it_scan);
			break;
		default:
			break;
		}
	}
}
