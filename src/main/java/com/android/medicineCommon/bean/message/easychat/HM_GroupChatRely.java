/*
 * Request parameters for a group chat reply; the constructor sets every field but token.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 在群聊会话中回复一条消息：会话 id、类型(TXT、IMG、MPRO、SPE...)、内容(JSON)、本地 id；token 由发送时填。
 */
public class HM_GroupChatRely extends HttpParamsModel {
	public String token;
	public long sessionId;
	public String contentType;
	public String contentJson;
	/**
	 * Public field named UUID holding the caller's local id string; it is a String field, not
	 * java.util.UUID.
	 */
	public String UUID;

	public HM_GroupChatRely(long sessionId, String contentType, String contentJson, String UUID) {
		this.sessionId = sessionId;
		this.contentType = contentType;
		this.contentJson = contentJson;
		this.UUID = UUID;
	}
}
