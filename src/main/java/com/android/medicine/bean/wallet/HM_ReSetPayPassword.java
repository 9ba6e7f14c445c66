/*
 * Pay password reset by identity: the name is kept as given, the ID number goes through
 * CredentialsAESCryptor type 5 and the new password through type 4, the same types the other
 * wallet requests use.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 重置支付密码
 */
public class HM_ReSetPayPassword extends HttpParamsModel {

	public String name = "";// 姓名
	public String idCard = "";// 身份证
	public String newPayPasswd = "";// 新支付密码

	public HM_ReSetPayPassword(String name, String idCard, String newPayPasswd) {

		super();
		this.name = name;
		this.idCard = CredentialsAESCryptor
				.getPasswordByType(5, idCard);
		this.newPayPasswd = CredentialsAESCryptor
				.getPasswordByType(4, newPayPasswd);
	}
}
