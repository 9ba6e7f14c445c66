/*
 * Response model that pairs the shared base model with a BN_EmployeeRemoveBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeeRemove extends MedicineBaseModel {
	private BN_EmployeeRemoveBody body;

	public BN_EmployeeRemoveBody getBody() {
		return body;
	}

	public void setBody(BN_EmployeeRemoveBody body) {
		this.body = body;
	}
}
