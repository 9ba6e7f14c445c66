/*
 * Serializable response wrapper for symptom info lists. It is built with an event type passed to
 * MedicineBaseModel and carries a BN_SymptomsInfoListBody.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_SymptomsInfo extends MedicineBaseModel implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -2591165958323232721L;

	/**
	 * This class declares a constructor, so Java gives it no no-arg one and an eventType must
	 * always be supplied.
	 */
	public BN_SymptomsInfo(String eventType) {
		super(eventType);
	}

	private BN_SymptomsInfoListBody body;

	public BN_SymptomsInfoListBody getBody() {
		return body;
	}

	public void setBody(BN_SymptomsInfoListBody body) {
		this.body = body;
	}

}
