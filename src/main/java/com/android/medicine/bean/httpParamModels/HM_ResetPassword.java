/*
 * Request parameters for a password reset: mobile, account, a type code and the new password. The
 * no-arg constructor leaves type at 0, outside the listed codes.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 重置密码 type 1:登录 2:重置
 */
public class HM_ResetPassword extends HttpParamsModel {

	public String mobile;
	public String account;
	public int type;
	public String newPassword;

	public HM_ResetPassword() {
	}

	public HM_ResetPassword(String mobile, String account, int type, String newPassword) {
		this.mobile = mobile;
		this.account = account;
		this.type = type;
		this.newPassword = newPassword;
	}
}
