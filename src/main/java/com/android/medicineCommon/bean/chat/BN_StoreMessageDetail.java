package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 咨询消息的请求结果；eventType "ALL" 为整页取回，"POLL" 为轮询取回
 */
public class BN_StoreMessageDetail extends MedicineBaseModel {

	/**
	 * Null until filled, so check resultCode before reading the consult fields.
	 */
	private BN_StoreMessageDetailBody body;

	public BN_StoreMessageDetail() {
	}

	public BN_StoreMessageDetail(String eventType) {
		super(eventType);
	}

	public BN_StoreMessageDetailBody getBody() {
		return body;
	}

	public void setBody(BN_StoreMessageDetailBody body) {
		this.body = body;
	}
}
