/*
 * Response model for disease details that wraps a BN_DiseaseDetailBody.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

//疾病详情
public class BN_DiseaseDetail extends MedicineBaseModel {
	private BN_DiseaseDetailBody body;

	public BN_DiseaseDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseDetailBody body) {
		this.body = body;
	}

	/**
	 * This constructor sets the event type through the inherited setter; the no-argument one
	 * leaves it at the base model's default.
	 */
	public BN_DiseaseDetail(String eventType) {
		super.setEventType(eventType);
	}
	public BN_DiseaseDetail() {
		
	}
}
