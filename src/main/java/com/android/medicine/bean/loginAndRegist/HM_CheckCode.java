/*
 * Request parameters held in three public fields, set either directly or through the
 * three-argument constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 只校验验证码
 */
public class HM_CheckCode extends HttpParamsModel {

	public int type;
	public String mobile;
	public String code;

	public HM_CheckCode() {
	}

	/**
	 * Arguments come in the order type, mobile, code, unlike HM_CheckPicInfirmation, which takes
	 * mobile first.
	 */
	public HM_CheckCode(int type, String mobile, String code) {
		this.type = type;
		this.mobile = mobile;
		this.code = code;
	}
}
