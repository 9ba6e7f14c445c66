/*
 * Request parameter with a single mobile number; the no-arg constructor leaves it null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 根据手机号获取账号
 */
public class HM_GetAccountByMobile extends HttpParamsModel {

	public String mobile;

	public HM_GetAccountByMobile() {
	}

	public HM_GetAccountByMobile(String mobile) {
		this.mobile = mobile;
	}
}
