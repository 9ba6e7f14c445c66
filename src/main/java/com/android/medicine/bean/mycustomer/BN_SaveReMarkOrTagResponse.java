/*
 * Response bean for saving a remark or tag. It carries only a plain MedicineBaseModelBody, and its
 * one constructor needs an event-type string for the base class.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 保存 备注或者标签 返回的bean
 * 
 */
public class BN_SaveReMarkOrTagResponse extends MedicineBaseModel {

	MedicineBaseModelBody body;

	public BN_SaveReMarkOrTagResponse(String eventType) {
		super(eventType);
	}

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
