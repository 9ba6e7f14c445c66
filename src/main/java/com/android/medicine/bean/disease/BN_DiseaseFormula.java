/*
 * Response model for a disease's formula list, wrapping a BN_DiseaseFormulaBody.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

//疾病配方列表
public class BN_DiseaseFormula extends MedicineBaseModel {
	private BN_DiseaseFormulaBody body;

	public BN_DiseaseFormulaBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaBody body) {
		this.body = body;
	}

}
