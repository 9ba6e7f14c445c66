/*
 * Login request parameters in five public String fields. They are set together by the full
 * constructor, or one by one after the no-arg constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 登录
 */
public class HM_Login extends HttpParamsModel {

	public String account;
	public String mobile;
	public String deviceCode;
	public String deviceType;
	public String credentials;

	public HM_Login() {
	}

	public HM_Login(String account, String mobile, String deviceCode, String deviceType, String credentials) {
		this.account = account;
		this.mobile = mobile;
		this.deviceCode = deviceCode;
		this.deviceType = deviceType;
		this.credentials = credentials;
	}
}
