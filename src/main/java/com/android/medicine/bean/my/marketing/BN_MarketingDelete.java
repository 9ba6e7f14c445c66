/*
 * Response model for a delete call whose body is the plain base body type, with no extra payload
 * fields.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MarketingDelete extends MedicineBaseModel {

	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
