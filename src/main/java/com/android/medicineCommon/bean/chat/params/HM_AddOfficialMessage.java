package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 发一条官方消息的参数：token、来源、这条消息的临时 id(UUID)、文字、附加内容。
 */
public class HM_AddOfficialMessage extends HttpParamsModel {
	public String token;
	public int source;
	/**
	 * The same UUID comes back as the eventType of BN_AddOfficialMessage, which links the reply to
	 * this message.
	 */
	public String UUID;
	public String content;
	public String richbody;

	public HM_AddOfficialMessage(String token, int source, String UUID, String content, String richbody) {
		this.token = token;
		this.source = source;
		this.UUID = UUID;
		this.content = content;
		this.richbody = richbody;
	}
}
