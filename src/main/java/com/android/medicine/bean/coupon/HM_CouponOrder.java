/*
 * Serializable request parameters for a coupon order, built either with coupon product info and an
 * amount or with only the order ID, token and device code.
 */
package com.android.medicine.bean.coupon;

import com.android.devModel.HttpParamsModel;

import java.io.Serializable;

public class HM_CouponOrder extends HttpParamsModel implements Serializable {

	private static final long serialVersionUID = 1940274631831877129L;
	public String orderId;// 订单号
	public String token;
	public String deviceCode;
	public String couponConsumedProductInfo;
	public double amount;

	/**
	 * couponConsumedProductInfo is kept as a String, exactly as the caller passes it; the
	 * constructor does no conversion or checks.
	 */
	public HM_CouponOrder(String orderId, String token, String deviceCode,
			String couponConsumedProductInfo, double amount) {
		this.orderId = orderId;
		this.token = token;
		this.deviceCode = deviceCode;
		this.couponConsumedProductInfo = couponConsumedProductInfo;
		this.amount = amount;
	}

	/**
	 * This shorter form leaves couponConsumedProductInfo null and amount at 0.0.
	 */
	public HM_CouponOrder(String orderId, String token, String deviceCode) {
		this.orderId = orderId;
		this.token = token;
		this.deviceCode = deviceCode;
	}

}
