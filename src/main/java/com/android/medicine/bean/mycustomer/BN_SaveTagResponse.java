/*
 * Response bean for saving a tag group, holding a plain MedicineBaseModelBody. It can be built
 * only with an event-type string passed to MedicineBaseModel.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 标签组的返回的bean
 * 
 */
public class BN_SaveTagResponse extends MedicineBaseModel {

	MedicineBaseModelBody body;

	public BN_SaveTagResponse(String eventType) {
		super(eventType);
	}

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
