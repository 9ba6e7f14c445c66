/*
 * Parameters for committing an order with a coupon: the login token and the coupon code.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_OrderCommit extends HttpParamsModel {

	public String token;
	public String code;// 优惠券号码

	public HM_OrderCommit(String token, String code) {
		this.code = code;
		this.token = token;
	}

}
