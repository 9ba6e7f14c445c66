/*
 * Parameters for a free registration request.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_FreeRegist extends HttpParamsModel {
	

	public String account;//	是	iOS:业务方ID+UUID;Android:业务方ID + 本机IMEI
	public String mobile;//手机号（AES）
	public String password;//身份证号（AES）后6位
	public String credentials;//	否	用户密码
	
	/**
	 * The arguments come in the order mobile, account, password, credentials, which differs from
	 * the field order, so match them by name when calling.
	 */
	public HM_FreeRegist(String mobile ,String account,
			String password, String credentials) {
		this.credentials = credentials;
		this.mobile = mobile;
		this.account = account;
		this.password = password;

	}
	
}
