/*
 * Envelope that extends MedicineBaseModel and holds a BN_LogoutResultBody, null until setBody
 * runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 退出登录
 */
public class BN_LogoutResult extends MedicineBaseModel {

	private BN_LogoutResultBody body;

	public BN_LogoutResult() {
	}

	/**
	 * Only passes eventType to the base constructor. The body stays null.
	 */
	public BN_LogoutResult(String eventType) {
		super(eventType);
	}

	public BN_LogoutResultBody getBody() {
		return body;
	}

	public void setBody(BN_LogoutResultBody body) {
		this.body = body;
	}
}
