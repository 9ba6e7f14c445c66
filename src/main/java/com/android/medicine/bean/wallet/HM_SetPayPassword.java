/*
 * Parameters for setting the pay password; the value is converted with CredentialsAESCryptor type
 * 4, like the other pay password fields.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 设置支付密码
 */
public class HM_SetPayPassword extends HttpParamsModel {
	public String payPasswd;

	public HM_SetPayPassword(String payPasswd) {
		this.payPasswd = CredentialsAESCryptor
				.getPasswordByType(4, payPasswd);
	}
	

}
