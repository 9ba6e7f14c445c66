/*
 * Wraps a BN_ReplyBody as its body; the String constructor passes an event type on to
 * MedicineBaseModel.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 推荐的常用语
 */
public class BN_Reply extends MedicineBaseModel {

	private BN_ReplyBody body;

	public BN_Reply() {
	}

	public BN_Reply(String eventType) {
		super(eventType);
	}

	public BN_ReplyBody getBody() {
		return body;
	}

	public void setBody(BN_ReplyBody body) {
		this.body = body;
	}
}
