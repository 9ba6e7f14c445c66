/*
 * Request parameters for listing the products a coupon applies to, keyed only by the coupon ID.
 */
package com.android.medicine.bean.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_CouponProductSuitable  extends HttpParamsModel {
	
	public String couponId;// 优惠券id

	public HM_CouponProductSuitable(String couponId) {
		super();
		this.couponId = couponId;
	}

}
