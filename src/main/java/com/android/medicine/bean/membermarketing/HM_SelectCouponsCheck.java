/*
 * Check request for a chosen coupon, carrying the token, coupon id, title and a day value, in that
 * constructor order.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

public class HM_SelectCouponsCheck extends HttpParamsModel{
	/**
	 * 优惠券名称
	 */
	public String title;
	/**
	 * 优惠券ID
	 */
	public String couponId;
	public String day;
	/**
	 * 用戶token
	 */
	public String token;

	public HM_SelectCouponsCheck(String token,String couponId,String title,String day) {
		this.token = token;
		this.couponId = couponId;
		this.title = title;
		this.day = day ;
	}
	
	
}
