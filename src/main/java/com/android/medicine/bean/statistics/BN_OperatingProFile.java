/*
 * Model whose constructor forwards an event-type string to MedicineBaseModel and which stores one
 * BN_OperatingProFileBody through a getter and setter.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_OperatingProFile extends MedicineBaseModel {

	public BN_OperatingProFile(String eventType) {
		super(eventType);
	}

	/**
	 * Null until setBody runs.
	 */
	private BN_OperatingProFileBody body;

	public BN_OperatingProFileBody getBody() {
		return body;
	}

	public void setBody(BN_OperatingProFileBody body) {
		this.body = body;
	}
}
