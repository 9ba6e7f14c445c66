/*
 * Response model for formula details, wrapping a BN_DiseaseFormulaDetailBody.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaDetail extends MedicineBaseModel {
	private BN_DiseaseFormulaDetailBody body;

	public BN_DiseaseFormulaDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaDetailBody body) {
		this.body = body;
	}
	
	/**
	 * The three constructors forward nothing, a result code, or an event type to the matching
	 * MedicineBaseModel constructor, and leave body null in every case.
	 */
	public BN_DiseaseFormulaDetail() {
		super();
	}

	public BN_DiseaseFormulaDetail(int resultCode) {
		super(resultCode);
	}

	public BN_DiseaseFormulaDetail(String eventType) {
		super(eventType);
	}
}
