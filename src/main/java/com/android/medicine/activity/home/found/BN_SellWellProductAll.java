/*
 * Response envelope for the sell-well products request; API_Pharmacy fills one, and its body holds
 * the results.
 */
package com.android.medicine.activity.home.found;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SellWellProductAll extends MedicineBaseModel{

	public BN_sellWellProductBody body;

	public BN_sellWellProductBody getBody() {
		return body;
	}

	public void setBody(BN_sellWellProductBody body) {
		this.body = body;
	}

}
