/*
 * Request parameters of mobile and type. This constructor takes mobile first, while
 * HM_CheckVerifyCode takes type first.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 获取验证码 type 4:注册 5:重置密码 7:支付
 */
public class HM_GetVerifyCode extends HttpParamsModel {

	public String mobile;
	public int type;

	public HM_GetVerifyCode() {
	}

	public HM_GetVerifyCode(String mobile, int type) {
		this.mobile = mobile;
		this.type = type;
	}
}
