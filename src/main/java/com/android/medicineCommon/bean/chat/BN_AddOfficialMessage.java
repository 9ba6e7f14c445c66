package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 发官方消息的请求结果；eventType 为发送时给这条消息的临时 id(UUID)。
 */
public class BN_AddOfficialMessage extends MedicineBaseModel {

	/**
	 * Stays null until Gson or setBody fills it, so check it before use.
	 */
	private BN_AddOfficialMessageBody body;

	public BN_AddOfficialMessage() {
	}

	public BN_AddOfficialMessage(String eventType) {
		super(eventType);
	}

	public BN_AddOfficialMessageBody getBody() {
		return body;
	}

	public void setBody(BN_AddOfficialMessageBody body) {
		this.body = body;
	}
}
