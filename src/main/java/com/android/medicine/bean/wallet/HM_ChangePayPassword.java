/*
 * Pay password change parameters: both the old and new values are passed through
 * CredentialsAESCryptor type 4 in the constructor, so the fields never hold the raw inputs.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 修改支付密码
 */
public class HM_ChangePayPassword extends HttpParamsModel {

	public HM_ChangePayPassword(String origPayPasswd, String newPayPasswd) {
		super();
		this.origPayPasswd = CredentialsAESCryptor.getPasswordByType(4,
				origPayPasswd);

		this.newPayPasswd = CredentialsAESCryptor.getPasswordByType(4,
				newPayPasswd);
	}

	public String origPayPasswd;// 原密码
	public String newPayPasswd; // 新密码

}
