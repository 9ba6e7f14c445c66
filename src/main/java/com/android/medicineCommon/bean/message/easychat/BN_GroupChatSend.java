/*
 * Reply wrapper for sending one group chat message, pairing the MedicineBaseModel eventType tag
 * with a BN_GroupChatSendBody.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 群聊中发出一条消息的结果；eventType 为这条消息的本地 id(uuid)。
 */
public class BN_GroupChatSend extends MedicineBaseModel {

	/**
	 * Null until set; holds the fields of BN_GroupChatSendBody.
	 */
	private BN_GroupChatSendBody body;

	public BN_GroupChatSend() {
	}

	public BN_GroupChatSend(String eventType) {
		super(eventType);
	}

	public BN_GroupChatSendBody getBody() {
		return body;
	}

	public void setBody(BN_GroupChatSendBody body) {
		this.body = body;
	}
}
