/*
 * Response wrapper that holds one BN_AssociationDiseaseBody on top of the fields MedicineBaseModel
 * supplies; body is null until setBody runs.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AssociationDisease extends MedicineBaseModel {

	private BN_AssociationDiseaseBody body;

	public BN_AssociationDiseaseBody getBody() {
		return body;
	}

	public void setBody(BN_AssociationDiseaseBody body) {
		this.body = body;
	}

}
