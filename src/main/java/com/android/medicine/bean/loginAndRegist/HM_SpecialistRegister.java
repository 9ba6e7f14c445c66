/*
 * Request parameters in six public string fields, set directly or through the six-argument
 * constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员注册
 */
public class HM_SpecialistRegister extends HttpParamsModel {

	public String mobile;
	public String account;
	public String code;
	public String deviceCode;
	public String device;
	public String password;

	public HM_SpecialistRegister() {
	}

	/**
	 * Six string arguments in the order mobile, account, code, deviceCode, device, password. A
	 * swap is not caught at compile time.
	 */
	public HM_SpecialistRegister(String mobile, String account, String code, String deviceCode, String device, String password) {
		this.mobile = mobile;
		this.account = account;
		this.code = code;
		this.deviceCode = deviceCode;
		this.device = device;
		this.password = password;
	}
}
