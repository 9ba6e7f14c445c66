package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response wrapper for the health scheme catalog; the event type goes to the base model, and the
 * parsed body is read through getBody.
 */
public class BN_HealthSchemeCatalog extends MedicineBaseModel {

	private BN_HealthSchemeCatalogBody body;
	
	public BN_HealthSchemeCatalog(String eventType) {
		super(eventType);
	}

	public BN_HealthSchemeCatalogBody getBody() {
		return body;
	}

	public void setBody(BN_HealthSchemeCatalogBody body) {
		this.body = body;
	}
	
	
}
