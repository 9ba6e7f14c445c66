/*
 * Wraps a promotion reply with a BN_PromotionData body, and can be built with or without an event
 * type. toString embeds the body's own toString, or prints null when no body is set.
 */
package com.android.medicine.bean.scan;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_PromotionResponse extends MedicineBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private BN_PromotionData body;

	public BN_PromotionData getBody() {
		return body;
	}

	public void setBody(BN_PromotionData body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_PromotionResponse [body=" + body + "]";
	}

	public BN_PromotionResponse(String eventType) {
		super(eventType);
	}

	public BN_PromotionResponse() {
		super();
	}
}
