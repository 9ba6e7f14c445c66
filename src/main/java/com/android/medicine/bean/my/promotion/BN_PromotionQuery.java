/*
 * Top-level response model for the promotion query. Its body field holds the parsed
 * BN_PromotionQueryBody.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PromotionQuery extends MedicineBaseModel {

	private BN_PromotionQueryBody body;

	public BN_PromotionQuery() {
	}

	/**
	 * Passes info to the MedicineBaseModel constructor. The no-argument constructor uses the
	 * base's own no-argument form and leaves body null.
	 */
	public BN_PromotionQuery(String info) {
		super(info);
	}

	public BN_PromotionQueryBody getBody() {
		return body;
	}

	public void setBody(BN_PromotionQueryBody body) {
		this.body = body;
	}

}
