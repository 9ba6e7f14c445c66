/*
 * Envelope that extends MedicineBaseModel and carries a BN_ResetPasswordBody, which is null until
 * setBody runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 修改密码
 */
public class BN_ResetPassword extends MedicineBaseModel {

	private BN_ResetPasswordBody body;

	public BN_ResetPassword() {
	}

	/**
	 * Passes eventType to the base constructor and leaves the body null.
	 */
	public BN_ResetPassword(String eventType) {
		super(eventType);
	}

	public BN_ResetPasswordBody getBody() {
		return body;
	}

	public void setBody(BN_ResetPasswordBody body) {
		this.body = body;
	}
}
