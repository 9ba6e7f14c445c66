/*
 * Carries the request parameters for a password change as public fields that are set once in the
 * constructor.
 */
package com.android.medicine.bean.my.accountmanage;

import com.android.devModel.HttpParamsModel;

/**
 * 修改登录密码：新旧密码及其加密后的凭证
 */
public class HM_PwdChange extends HttpParamsModel {
	public String token;
	public String newPassword;
	public String oldPassword;
	public String newCredentials;
	public String oldCredentials;

	/**
	 * The new values come before the old ones, both for the passwords and for the credentials;
	 * swapping two arguments sends the wrong values with no error.
	 */
	public HM_PwdChange(String token, String newPassword, String oldPassword, String newCredentials,
			String oldCredentials) {
		this.token = token;
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
		this.newCredentials = newCredentials;
		this.oldCredentials = oldCredentials;
	}
}
