/*
 * Verification code request for a bank card: the card number goes through CredentialsAESCryptor
 * type 6 and the ID number through type 5, while every other argument is copied as given.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 获取验证码
 */
public class HM_VerifyCode extends HttpParamsModel {

	public HM_VerifyCode(String accountNoEncrypt, String mobile,
			String bankType, String accountName, String icEncrypt,
			int accountType, String bankCity) {
		super();
		this.accountNoEncrypt = CredentialsAESCryptor.getPasswordByType(6, accountNoEncrypt);
				
		this.mobile = mobile;
		this.bankType = bankType;
		this.accountName = accountName;
		this.icEncrypt =CredentialsAESCryptor.getPasswordByType(5,icEncrypt);
		this.accountType = accountType;
		this.bankCity = bankCity;
	}

	/**
	 * Field initialisers run before the constructor body, so the arguments always overwrite these
	 * empty defaults.
	 */
	public String accountNoEncrypt = "";// 银行卡号加密
	public String mobile = "";// 银行留存手机号
	public String bankType = "";// 银行类型
	public String bankCity = "";// 支行信息
	public String accountName = "";// 姓名
	public String icEncrypt = "";// 证件号
	public int accountType;// 卡类型
}
