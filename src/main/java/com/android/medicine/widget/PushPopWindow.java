/*
 * Shows one shared popup for a push task: setData fills the title, plus a "+score" label for some
 * task keys. Tapping the body opens a screen chosen by the task key, and the close button
 * dismisses the popup. The single instance keeps the context and layout it was first built with.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.home.moneyMaking.FG_MoneyMaking;
import com.android.medicine.activity.home.myOrder.FG_OrderPage;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGood;
import com.android.medicine.activity.home.train.FG_Train;
import com.android.medicine.activity.my.FG_AboutMe;
import com.android.medicine.bean.BN_PushTask;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

public class PushPopWindow extends PopupWindow implements OnClickListener{
	private Button bt_close;
	private LinearLayout ll_all;
	private LayoutInflater inflater;
	private Context context;
	private TextView mTv_red_info;
	private TextView mTv_title , mTv_add_score;
	private  BN_PushTask data;
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile PushPopWindow instance=null;
	
	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static PushPopWindow getInstance(Context context) {
		if (instance == null) {
			synchronized (PushPopWindow.class) {
				if (instance == null) {
					instance = new PushPopWindow(context);
				}
			}
		}
		return  instance;
	}
	
	private PushPopWindow(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		init();
	}
	
	private void init() {
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Not focusable and not closed by outside touches, so it stays up until close is pressed
		// or dismiss is called.
		setOutsideTouchable(false);
		setFocusable(false);
		update();
		// A transparent background drawable, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		View view = inflater.inflate(R.layout.push_pop_window, null);
		setContentView(view);
		ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
		bt_close = (Button) view.findViewById(R.id.bt_close);
		mTv_red_info = (TextView)view.findViewById(R.id.tv_red_info);
		mTv_title = (TextView)view.findViewById(R.id.tv_title);
		mTv_add_score = (TextView)view.findViewById(R.id.tv_add_score);
		
		bt_close.setOnClickListener(this);
		ll_all.setOnClickListener(this);
	}
	
	public void setData(BN_PushTask data) {
		// Null input is ignored and the previous task stays shown.
		if (data != null) {
			this.data  = data;
			mTv_title.setText(data.getDesc());
			
			// The score label appears only for SIGN and SHARE; for example, a score of 5 is shown
			// as "+5".
			if ("SIGN".equals(data.getKey()) || "SHARE".equals(data.getKey())) {
				mTv_add_score.setText("+" + data.getScore());
				mTv_add_score.setVisibility(View.VISIBLE);
			} else {
				mTv_add_score.setVisibility(View.GONE);
			}
			
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_all:
			// Opens the detail screen but does not dismiss the popup.
			toDetail();
			break;
		case R.id.bt_close:
			dismiss();
			break;

		default:
			break;
		}
		
	}
	
	
	
	/**
	 * 跳转到相关信息里
	 */
	private void  toDetail(){
		Intent intent;
		// setData must have been called before the body is tapped. A key outside these five opens
		// nothing.
		if (data.getKey().equals("SIGN")){
			intent= AC_NoActionBar.createAnotationIntent(context, FG_AboutMe.class.getName());
			context.startActivity(intent);
		} else if (data.getKey().equals("SHARE"))  {
			intent= AC_NoActionBar.createAnotationIntent(context, FG_ShoppingGood.class.getName());
			context.startActivity(intent);
		} else if (data.getKey().equals("ORDER_RECEIVE"))  {
			intent= AC_NoActionBar.createAnotationIntent(context, FG_OrderPage.class.getName());
			context.startActivity(intent);
		}else if (data.getKey().equals("BUSINESS"))  {
			intent= AC_NoActionBar.createAnotationIntent(context, FG_MoneyMaking.class.getName());
			context.startActivity(intent);
		} else if (data.getKey().equals("TRAIN"))  {
			intent= AC_NoActionBar.createAnotationIntent(context, FG_Train.class.getName());
			context.startActivity(intent);
		}
	}
	

}
