/*
 * Response model that wraps a BN_DiseaseCommonBody and inherits the base response fields.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseCommon  extends MedicineBaseModel {
	private BN_DiseaseCommonBody body;

	public BN_DiseaseCommonBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseCommonBody body) {
		this.body = body;
	}
	
}
