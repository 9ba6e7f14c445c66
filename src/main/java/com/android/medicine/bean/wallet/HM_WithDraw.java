/*
 * Withdrawal parameters: the pay password goes through CredentialsAESCryptor type 4, while account
 * id, amount and platform are copied as given.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 提现
 */
public class HM_WithDraw extends HttpParamsModel {

	public HM_WithDraw(String accountId, String payPwd, String amount,
			String platform) {
		super();
		this.accountId = accountId;
		this.payPwd = CredentialsAESCryptor.getPasswordByType(4, payPwd);
		this.amount = amount;
		this.platform = platform;
	}

	public String accountId;// 银行卡账户id
	public String payPwd;// 支付密码
	/**
	 * Kept as a String, so the amount is sent exactly as the caller formatted it.
	 */
	public String amount;// 提现金额
	public String platform;// 平台类型
}
