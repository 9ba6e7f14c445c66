/*
 * Envelope that extends MedicineBaseModel and carries a BN_QueryAccountRegistedBody. The body
 * stays null until setBody is called.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 手机号是否已注册
 */
public class BN_QueryAccountRegisted extends MedicineBaseModel {

	private BN_QueryAccountRegistedBody body;

	public BN_QueryAccountRegisted() {
	}

	/**
	 * Hands eventType to the base constructor unchanged and does not create a body.
	 */
	public BN_QueryAccountRegisted(String eventType) {
		super(eventType);
	}

	public BN_QueryAccountRegistedBody getBody() {
		return body;
	}

	public void setBody(BN_QueryAccountRegistedBody body) {
		this.body = body;
	}
}
