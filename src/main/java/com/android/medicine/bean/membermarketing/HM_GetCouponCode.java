/*
 * Request parameters for fetching a coupon QR code, holding the session token and the coupon id,
 * both set once by the constructor.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 获取优惠券二维码
 */
public class HM_GetCouponCode extends HttpParamsModel {
	public String token;
	/**
	 * 优惠券id
	 */
	public String couponId;
	
	public HM_GetCouponCode(String tk, String couponId) {
		token = tk;
		this.couponId = couponId;
	}
}
