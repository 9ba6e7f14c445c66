/*
 * Real-name certification parameters: the name is stored as given, while the ID number is first
 * passed through CredentialsAESCryptor with type 5.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 实名认证
 */
public class HM_Certification extends HttpParamsModel {

	public HM_Certification(String realName, String icEncrypt) {

		super();
		this.realName = realName;
		this.icEncrypt = CredentialsAESCryptor.getPasswordByType(5, icEncrypt);
	}

	public String realName;// 用户名字
	public String icEncrypt;// 用户身份证

}
