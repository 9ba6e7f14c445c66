/*
 * Request parameters holding a token and a password, both public strings set directly or through
 * the constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员设置密码
 */
public class HM_SpecialistSetPwd extends HttpParamsModel {

	public String token;
	public String password;

	public HM_SpecialistSetPwd() {
	}

	public HM_SpecialistSetPwd(String token, String password) {
		this.token = token;
		this.password = password;
	}
}
