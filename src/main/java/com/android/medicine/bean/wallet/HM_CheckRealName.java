/*
 * Real-name check parameters: the name is stored as given, and the ID number is stored after
 * CredentialsAESCryptor type 5 conversion.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 实名校验
 */
public class HM_CheckRealName extends HttpParamsModel {

	/**
	 * The only constructor overwrites these empty defaults.
	 */
	public String name = "";// 姓名
	public String idCard = "";// 身份证

	public HM_CheckRealName(String name, String idCard) {

		super();
		this.name = name;
		this.idCard = CredentialsAESCryptor
				.getPasswordByType(5, idCard);

	}
}
