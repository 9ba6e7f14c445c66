package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 删除 P2P 会话里的一条消息
 */
public class HM_ConsultDelete extends HttpParamsModel {
	public String token;
	/**
	 * detailId is a string while sessionId is a long, matching BN_P2PMessageStoreBody.
	 */
	public String detailId;
	public long sessionId;

	public HM_ConsultDelete(String token, String detailId, long sessionId) {
		this.token = token;
		this.detailId = detailId;
		this.sessionId = sessionId;
	}
}
