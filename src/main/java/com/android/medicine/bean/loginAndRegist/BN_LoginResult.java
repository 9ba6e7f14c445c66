/*
 * Envelope that extends MedicineBaseModel and carries a BN_LoginResultBody, which stays null until
 * setBody runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 登录结果
 */
public class BN_LoginResult extends MedicineBaseModel {

	private BN_LoginResultBody body;

	public BN_LoginResult() {
	}

	/**
	 * Forwards eventType to the base constructor only. The body remains null.
	 */
	public BN_LoginResult(String eventType) {
		super(eventType);
	}

	public BN_LoginResultBody getBody() {
		return body;
	}

	public void setBody(BN_LoginResultBody body) {
		this.body = body;
	}
}
