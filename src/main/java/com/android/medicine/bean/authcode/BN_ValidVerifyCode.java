/*
 * Response envelope for checking a verification code; it wraps a BN_ValidVerifyCodeBody that is
 * null unless set.
 */
package com.android.medicine.bean.authcode;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 请求验证码是否正确下行实体
 *
 */
public class BN_ValidVerifyCode extends MedicineBaseModel {

	private BN_ValidVerifyCodeBody body;
	
	public BN_ValidVerifyCodeBody getBody() {
		return body;
	}
	
	public void setBody(BN_ValidVerifyCodeBody body) {
		this.body = body;
	}
	
}
