/*
 * Request parameters in four public string fields, filled directly or through the four-argument
 * constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员验证码登录
 */
public class HM_ExpertLogin extends HttpParamsModel {

	public String mobile;
	public String code;
	public String deviceCode;
	public String device;

	public HM_ExpertLogin() {
	}

	/**
	 * All four arguments are strings, so swapping two of them compiles without error. Keep the
	 * order mobile, code, deviceCode, device.
	 */
	public HM_ExpertLogin(String mobile, String code, String deviceCode, String device) {
		this.mobile = mobile;
		this.code = code;
		this.deviceCode = deviceCode;
		this.device = device;
	}
}
