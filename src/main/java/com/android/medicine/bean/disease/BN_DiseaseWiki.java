/*
 * Response model for the home page wiki that wraps a BN_DiseaseWikiBody.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseWiki extends MedicineBaseModel {
	private BN_DiseaseWikiBody body;

	public BN_DiseaseWikiBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseWikiBody body) {
		this.body = body;
	}

	
	/**
	 * String concatenation calls body's toString, or prints "null" when no body is set, so the
	 * output is only as detailed as that class makes it.
	 */
	@Override
	public String toString() {
		return "BN_DiseaseWiki [body=" + body + "]" ;
	}
	
	
}
