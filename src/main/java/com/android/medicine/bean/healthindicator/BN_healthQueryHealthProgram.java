package com.android.medicine.bean.healthindicator;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response wrapper for the health program list. Unlike the other wrappers it declares no
 * constructor, so it relies on the base model's no-argument constructor.
 */
public class BN_healthQueryHealthProgram extends MedicineBaseModel {

	private BN_healthQueryHealthProgramBody body;

	public BN_healthQueryHealthProgramBody getBody() {
		return body;
	}

	public void setBody(BN_healthQueryHealthProgramBody body) {
		this.body = body;
	}
	
}
