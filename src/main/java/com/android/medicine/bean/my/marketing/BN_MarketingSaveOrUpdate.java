/*
 * Response model that wraps a save-or-update body; the body is null until setBody is called.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MarketingSaveOrUpdate extends MedicineBaseModel {

	private BN_MarketingSaveOrUpdateBody body;

	public BN_MarketingSaveOrUpdateBody getBody() {
		return body;
	}

	public void setBody(BN_MarketingSaveOrUpdateBody body) {
		this.body = body;
	}

}
