/*
 * Request parameters for a promotion order, made of an order ID and a token.
 */
package com.android.medicine.bean.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionOrder  extends HttpParamsModel {
	
	public String token;
	public String orderId;
	
	/**
	 * The arguments come in the order orderId, token, which is the reverse of the field order, so
	 * pass them in that order.
	 */
	public HM_PromotionOrder(String orderId,String token) {
		this.orderId = orderId;
		this.token = token;
	}

}
