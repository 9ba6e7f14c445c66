package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response wrapper for prepared knowledge entries; the constructor forwards the event type to the
 * base model, and getBody returns the parsed body.
 */
public class BN_PreparedKnowledge extends MedicineBaseModel {

	private BN_PreparedKnowledgeBody body;
	
	public BN_PreparedKnowledge(String eventType) {
		super(eventType);
	}

	public BN_PreparedKnowledgeBody getBody() {
		return body;
	}

	public void setBody(BN_PreparedKnowledgeBody body) {
		this.body = body;
	}
	
	
}
