/*
 * Response model for body parts, holding a BN_BodyPartBody next to the base model's fields.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_BodyPart extends MedicineBaseModel {
	private BN_BodyPartBody body;
	
	/**
	 * This is the only constructor, so every instance must be created with an event type, which
	 * goes to MedicineBaseModel.
	 */
	public BN_BodyPart(String eventType) {
		super(eventType);
	}

	public BN_BodyPartBody getBody() {
		return body;
	}

	public void setBody(BN_BodyPartBody body) {
		this.body = body;
	}
	
}
