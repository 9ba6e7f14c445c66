/*
 * Request parameter with one mobile number; the no-arg constructor leaves mobile null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 查询手机号是否已注册
 */
public class HM_QueryAccountRegisted extends HttpParamsModel {

	public String mobile;

	public HM_QueryAccountRegisted() {
	}

	public HM_QueryAccountRegisted(String mobile) {
		this.mobile = mobile;
	}
}
