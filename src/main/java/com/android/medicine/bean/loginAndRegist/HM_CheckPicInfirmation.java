/*
 * Request parameters in three public fields: mobile, an int type and verifyCode.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 图片验证码校验后发送短信验证码
 */
public class HM_CheckPicInfirmation extends HttpParamsModel {

	public String mobile;
	public int type;
	public String verifyCode;

	public HM_CheckPicInfirmation() {
	}

	/**
	 * Arguments come in the order mobile, type, verifyCode, and each is assigned as given without
	 * checks.
	 */
	public HM_CheckPicInfirmation(String mobile, int type, String verifyCode) {
		this.mobile = mobile;
		this.type = type;
		this.verifyCode = verifyCode;
	}
}
