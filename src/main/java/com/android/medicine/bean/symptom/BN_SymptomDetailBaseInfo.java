/*
 * Response wrapper for symptom detail base info. Its single body field holds a
 * BN_SymptomDetailBaseInfoBody and stays null until setBody runs.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SymptomDetailBaseInfo extends MedicineBaseModel {

	private BN_SymptomDetailBaseInfoBody body;

	public BN_SymptomDetailBaseInfoBody getBody() {
		return body;
	}

	public void setBody(BN_SymptomDetailBaseInfoBody body) {
		this.body = body;
	}
	
}
