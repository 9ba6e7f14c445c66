/*
 * Request parameters for sending a code, an int type and a mobile number; the empty constructor
 * leaves type 0 and mobile null.
 */
package com.android.medicine.bean.authcode.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 请求发送验证码实体
 *
 */
public class HM_SendVerifyCode extends HttpParamsModel {
	
	public int type;
	public String mobile;
	
	public HM_SendVerifyCode() {}

	public HM_SendVerifyCode(int type, String mobile) {
		this.type = type;
		this.mobile = mobile;
	}

}
