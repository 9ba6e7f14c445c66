package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发一条聊天消息的请求结果；eventType 为这条消息本机的 id（UUID），聊天页据此把它标成已发出或发送失败
 */
public class BN_SendMessageResult extends MedicineBaseModel {

	/**
	 * Only apiStatus and apiMessage are read from the reply, and Gson drops any other fields.
	 */
	private MedicineBaseModelBody body;

	public BN_SendMessageResult() {
	}

	public BN_SendMessageResult(String eventType) {
		super(eventType);
	}

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}
}
