/*
 * Response model that pairs the shared base model with a BN_EmployeeUpdateBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeeUpdate extends MedicineBaseModel {
	private BN_EmployeeUpdateBody body;

	public BN_EmployeeUpdateBody getBody() {
		return body;
	}

	public void setBody(BN_EmployeeUpdateBody body) {
		this.body = body;
	}
}
