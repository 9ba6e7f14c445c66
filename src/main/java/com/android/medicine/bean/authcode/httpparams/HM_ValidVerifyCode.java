/*
 * Request parameters for checking a code by type, mobile and code; the empty constructor leaves
 * type 0 and both strings null.
 */
package com.android.medicine.bean.authcode.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 请求验证码是否正确实体
 *
 */
public class HM_ValidVerifyCode extends HttpParamsModel {

	public int type;
	public String mobile;
	public String code;

	public HM_ValidVerifyCode() {}

	public HM_ValidVerifyCode(int type, String mobile, String code) {
		this.type = type;
		this.mobile = mobile;
		this.code = code;
	}
	
}
