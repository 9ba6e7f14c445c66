/*
 * Response envelope for sending a verification code; it wraps a BN_SendVerifyCodeBody that is null
 * unless set.
 */
package com.android.medicine.bean.authcode;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 请求发送验证码下行实体
 *
 */
public class BN_SendVerifyCode extends MedicineBaseModel {

	private BN_SendVerifyCodeBody body;
	
	public BN_SendVerifyCodeBody getBody() {
		return body;
	}
	
	public void setBody(BN_SendVerifyCodeBody body) {
		this.body = body;
	}
	
}
