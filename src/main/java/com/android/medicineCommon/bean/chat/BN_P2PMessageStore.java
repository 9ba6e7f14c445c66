package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * P2P 会话消息的请求结果；eventType "P2PPOLL" 为轮询取回，"p2p_history_data" 为更早的消息
 */
public class BN_P2PMessageStore extends MedicineBaseModel {

	/**
	 * Null until Gson or setBody fills it. Check resultCode before reading details.
	 */
	private BN_P2PMessageStoreBody body;

	public BN_P2PMessageStore() {
	}

	public BN_P2PMessageStore(String eventType) {
		super(eventType);
	}

	public BN_P2PMessageStoreBody getBody() {
		return body;
	}

	public void setBody(BN_P2PMessageStoreBody body) {
		this.body = body;
	}
}
