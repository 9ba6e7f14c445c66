/*
 * Request parameters in three public string fields: mobile, code and password.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员重置密码
 */
public class HM_SpecialistResetPwd extends HttpParamsModel {

	public String mobile;
	public String code;
	public String password;

	public HM_SpecialistResetPwd() {
	}

	/**
	 * Assigns mobile, code and password in that order, with no checks on any of them.
	 */
	public HM_SpecialistResetPwd(String mobile, String code, String password) {
		this.mobile = mobile;
		this.code = code;
		this.password = password;
	}
}
