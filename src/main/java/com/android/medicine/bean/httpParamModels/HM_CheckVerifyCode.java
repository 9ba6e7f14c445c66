/*
 * Request parameters for a code check. The no-arg constructor leaves type at 0, which is not one
 * of the codes the class comment lists.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 校验验证码 type 4:注册 5:重置密码
 */
public class HM_CheckVerifyCode extends HttpParamsModel {

	public int type;
	public String mobile;
	public String code;

	public HM_CheckVerifyCode() {
	}

	public HM_CheckVerifyCode(int type, String mobile, String code) {
		this.type = type;
		this.mobile = mobile;
		this.code = code;
	}
}
