package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response wrapper for the similar drug list; it forwards the event type to the base model and
 * exposes the parsed body through getBody.
 */
public class BN_PreparedSimilarDrugList extends MedicineBaseModel {

	private BN_PreparedSimilarDrugListBody body;
	
	public BN_PreparedSimilarDrugList(String eventType) {
		super(eventType);
	}

	public BN_PreparedSimilarDrugListBody getBody() {
		return body;
	}

	public void setBody(BN_PreparedSimilarDrugListBody body) {
		this.body = body;
	}
	
	
}
