/*
 * Response model that pairs the shared base model with a BN_EmployeeEditBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeeEdit extends MedicineBaseModel {
	private BN_EmployeeEditBody body;

	public BN_EmployeeEditBody getBody() {
		return body;
	}

	public void setBody(BN_EmployeeEditBody body) {
		this.body = body;
	}
}
