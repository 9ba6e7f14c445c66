/*
 * Envelope that extends MedicineBaseModel and carries a typed BN_GetAccountByMobileBody, which is
 * null until setBody runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 根据手机号获取账号
 */
public class BN_GetAccountByMobile extends MedicineBaseModel {

	private BN_GetAccountByMobileBody body;

	public BN_GetAccountByMobile() {
	}

	/**
	 * Hands eventType straight to the base constructor. The body is still null afterwards.
	 */
	public BN_GetAccountByMobile(String eventType) {
		super(eventType);
	}

	public BN_GetAccountByMobileBody getBody() {
		return body;
	}

	public void setBody(BN_GetAccountByMobileBody body) {
		this.body = body;
	}
}
