package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 取官方消息的请求结果；eventType 为发请求的页面或 "poll"。
 */
public class BN_QueryOfficialMessage extends MedicineBaseModel {

	/**
	 * Null until filled. Unlike the list inside it, the body has no empty default.
	 */
	private BN_QueryOfficialMessageList body;

	public BN_QueryOfficialMessage() {
	}

	public BN_QueryOfficialMessage(String eventType) {
		super(eventType);
	}

	public BN_QueryOfficialMessageList getBody() {
		return body;
	}

	public void setBody(BN_QueryOfficialMessageList body) {
		this.body = body;
	}
}
