package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 把消息设为已读：detailIds 为以 "_#QZSP#_" 连起来的消息 id；咨询用 consultId，P2P 会话用 sessionId 与系统消息数 sysLen
 */
public class HM_ConsultSetReadStatus extends HttpParamsModel {
	public String token;
	/**
	 * Boxed, so the id and sysLen that a constructor does not set stay null rather than 0.
	 */
	public Long consultId;
	public Long sessionId;
	/**
	 * For example, ids 11 and 12 become "11_#QZSP#_12".
	 */
	public String detailIds;
	public Integer sysLen;

	/** 咨询的消息已读 */
	public HM_ConsultSetReadStatus(long consultId, String token, String detailIds) {
		this.consultId = consultId;
		this.token = token;
		this.detailIds = detailIds;
	}

	/** P2P 会话的消息已读 */
	public HM_ConsultSetReadStatus(String token, String detailIds, int sysLen, long sessionId) {
		this.token = token;
		this.detailIds = detailIds;
		this.sysLen = sysLen;
		this.sessionId = sessionId;
	}
}
