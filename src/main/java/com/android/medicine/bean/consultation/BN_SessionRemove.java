/*
 * Response envelope for removing a session, wrapping a BN_SessionRemoveBody that is null unless
 * set.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SessionRemove extends MedicineBaseModel {

	private BN_SessionRemoveBody body;

	public BN_SessionRemoveBody getBody() {
		return body;
	}

	public void setBody(BN_SessionRemoveBody body) {
		this.body = body;
	}
}
