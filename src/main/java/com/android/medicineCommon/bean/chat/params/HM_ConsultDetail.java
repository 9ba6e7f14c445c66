package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 发一条消息的参数：咨询（consultId）或 P2P 会话（sessionId）、token、内容类型、内容 JSON 和本机的消息 id（UUID）
 */
public class HM_ConsultDetail extends HttpParamsModel {
	public String token;
	/**
	 * These are boxed Longs, so the constructor not used leaves its id null and only one of
	 * consultId and sessionId is set.
	 */
	public Long consultId;
	public Long sessionId;
	public String contentType;
	public String content;
	/**
	 * Comes back as the eventType of BN_SendMessageResult.
	 */
	public String UUID;

	/** 咨询里发消息 */
	public HM_ConsultDetail(long consultId, String token, String contentType, String content, String UUID) {
		this.consultId = consultId;
		this.token = token;
		this.contentType = contentType;
		this.content = content;
		this.UUID = UUID;
	}

	/** P2P 会话里发消息 */
	public HM_ConsultDetail(String token, String contentType, String content, String UUID, long sessionId) {
		this.token = token;
		this.contentType = contentType;
		this.content = content;
		this.UUID = UUID;
		this.sessionId = sessionId;
	}
}
