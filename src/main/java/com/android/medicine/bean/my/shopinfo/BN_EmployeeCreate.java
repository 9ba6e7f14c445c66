/*
 * Response model that pairs the shared base model with a BN_EmployeeCreateBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeeCreate extends MedicineBaseModel {
	private BN_EmployeeCreateBody body;

	public BN_EmployeeCreateBody getBody() {
		return body;
	}

	public void setBody(BN_EmployeeCreateBody body) {
		this.body = body;
	}
}
