/*
 * Parameters for the goods exchange call, which needs only the login token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 绑定微信公众号并兑换商品
 */
public class HM_ExchangeGoods extends HttpParamsModel {

	public String token;// String 是 token

	public HM_ExchangeGoods(String token) {
		this.token = token;
	}

}
