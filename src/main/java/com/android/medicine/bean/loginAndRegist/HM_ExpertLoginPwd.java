/*
 * Request parameters in six public string fields covering mobile, account, push and device codes,
 * device and password.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员账号密码登录
 */
public class HM_ExpertLoginPwd extends HttpParamsModel {

	public String mobile;
	public String account;
	public String pushDeviceCode;
	public String deviceCode;
	public String device;
	public String password;

	public HM_ExpertLoginPwd() {
	}

	/**
	 * All six arguments are strings, so a wrong order still compiles. Keep the sequence mobile,
	 * account, pushDeviceCode, deviceCode, device, password.
	 */
	public HM_ExpertLoginPwd(String mobile, String account, String pushDeviceCode, String deviceCode, String device, String password) {
		this.mobile = mobile;
		this.account = account;
		this.pushDeviceCode = pushDeviceCode;
		this.deviceCode = deviceCode;
		this.device = device;
		this.password = password;
	}
}
