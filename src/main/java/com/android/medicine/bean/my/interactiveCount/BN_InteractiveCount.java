/*
 * Response model whose constructor passes an event type to the base model, and whose payload is an
 * interaction-count body.
 */
package com.android.medicine.bean.my.interactiveCount;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_InteractiveCount extends MedicineBaseModel {
	public BN_InteractiveCount(String eventType) {
		super(eventType);
	}

	/**
	 * Null until setBody runs; getBody returns null before then.
	 */
	private BN_InteractiveCountBody body;

	public BN_InteractiveCountBody getBody() {
		return body;
	}

	public void setBody(BN_InteractiveCountBody body) {
		this.body = body;
	}

}
