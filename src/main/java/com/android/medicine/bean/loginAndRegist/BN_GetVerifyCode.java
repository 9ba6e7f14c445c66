/*
 * Envelope that extends MedicineBaseModel and holds a BN_GetVerifyCodeBody. The body is null until
 * setBody runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 验证码
 */
public class BN_GetVerifyCode extends MedicineBaseModel {

	private BN_GetVerifyCodeBody body;

	public BN_GetVerifyCode() {
	}

	/**
	 * Passes eventType unchanged to the base constructor and leaves the body null.
	 */
	public BN_GetVerifyCode(String eventType) {
		super(eventType);
	}

	public BN_GetVerifyCodeBody getBody() {
		return body;
	}

	public void setBody(BN_GetVerifyCodeBody body) {
		this.body = body;
	}
}
