/*
 * Builds the notice shown before submitting an order whose amount is below a distributor's
 * free-delivery or minimum-order threshold. The constructor inflates the layout and runs initView,
 * which binds the widgets and fills the texts from BN_ShoppingcartCheckBody. The close, go-to-shop
 * and submit clicks are forwarded to OnChooseListener. The caller attaches getView() to its own
 * dialog.
 */
package com.android.medicine.widget.drugpurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartCheckBody;
import com.qw.qzforsaler.R;

public class SubmitOrderNoticeView implements View.OnClickListener {
	private TextView tv_title;
	private TextView tv_factory_name;
	private TextView tv_factory_description;
	private TextView tv_syje;
	private TextView tv_psf;
	private TextView tv_qbd;
	private TextView tv_submit;
	private ImageView iv_close;
    private boolean deliveryRemindFlag;
	private boolean remindFlag;
	
	private View mView;
	private Context context;

	private OnChooseListener listener;
	private BN_ShoppingcartCheckBody  checkBody;

	/**
	 * Holds the most recently built view; getInstance replaces it on every call.
	 */
	private static SubmitOrderNoticeView instance;

	public static SubmitOrderNoticeView getInstance(Context context, OnChooseListener listener, BN_ShoppingcartCheckBody checkBody) {
		instance = new SubmitOrderNoticeView(context, listener, checkBody);
	
		return instance;
	}

	public SubmitOrderNoticeView(Context context, OnChooseListener listener, BN_ShoppingcartCheckBody checkBody) {
		this.context = context;
		this.listener = listener;
		this.checkBody = checkBody;
		mView = LayoutInflater.from(context).inflate(R.layout.dialog_shopcart_notice, null);
	    initView();
	}

	private void initView() {
		tv_title = (TextView) mView.findViewById(R.id.tv_title);
		iv_close = (ImageView) mView.findViewById(R.id.iv_close);
		tv_factory_name = (TextView) mView.findViewById(R.id.tv_factory_name);
		tv_factory_description = (TextView) mView.findViewById(R.id.tv_factory_description);
		tv_syje = (TextView) mView.findViewById(R.id.tv_syje);
		tv_psf = (TextView) mView.findViewById(R.id.tv_psf);
		tv_qbd = (TextView) mView.findViewById(R.id.tv_qbd);
		tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
		
        iv_close.setOnClickListener(this);
        tv_qbd.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        
        tv_factory_name.setText(checkBody.getDistName());
        
        // The delivery reminder takes precedence: if both flags are true, only the free-delivery
        // texts are shown. If neither flag is true, the title and amounts keep the layout's
        // defaults.
        if(checkBody.isDeliveryRemindFlag()){
        	tv_title.setText("未满包邮金额提醒");
        	tv_factory_description.setText("满" + checkBody.getDeliveryPrice() + "元包邮，");
        	// getDrPrice is shown as the amount still missing for free delivery.
        	tv_syje.setText("还差" + checkBody.getDrPrice() + "元");
        	tv_psf.setText("+" + checkBody.getDeliveryFee() + "元配送费");
        	
        }else if(checkBody.isRemindFlag()){
        	tv_title.setText("未满起送金额提醒");
        	tv_factory_description.setText("满" + checkBody.getStartPrice() + "元起送，");
        	// In this branch getPrice is shown as the amount still missing to reach the minimum
        	// order.
        	tv_syje.setText("还差" + checkBody.getPrice() + "元");
        	tv_psf.setText("+" + checkBody.getDeliveryFee() + "元配送费");
        }
	}



	@Override
	public void onClick(View v) {
		// Each handled widget maps to exactly one listener callback; other ids do nothing.
		switch (v.getId()) {
		case R.id.iv_close: // 取消
			listener.cancel();
			break;
		case R.id.tv_qbd: // 去逛店
			listener.goShop();
			break;
		case R.id.tv_submit: // 确认提交
			listener.submitOrder();
			break;
		}
	}

	public View getView() {
		return mView;
	}

	/**
	 * Callbacks that the caller implements to close the notice, keep shopping or go on with
	 * submitting.
	 */
	public interface OnChooseListener {
		public void cancel();

		public void goShop();

		public void submitOrder();

	}
}
