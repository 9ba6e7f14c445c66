/*
 * Response model that pairs the shared base model with a BN_EmployeeQueryBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeeQuery extends MedicineBaseModel {
	private BN_EmployeeQueryBody body;
	
	public BN_EmployeeQueryBody getBody() {
		return body;
	}

	public void setBody(BN_EmployeeQueryBody body) {
		this.body = body;
	}
}
