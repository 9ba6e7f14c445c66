/*
 * Response wrapper whose body field carries a BN_SymptomWikiBody, the list of symptom wiki
 * entries; body is null until set.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SymptomWiki extends MedicineBaseModel{
	private BN_SymptomWikiBody body;
	
	public BN_SymptomWikiBody getBody() {
		return body;
	}
	public void setBody(BN_SymptomWikiBody body) {
		this.body = body;
	}
	
}
