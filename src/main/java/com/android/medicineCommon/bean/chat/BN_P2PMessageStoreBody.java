package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;

import java.util.List;

/**
 * 一个 P2P 会话的消息：会话 id、对方的头像与账号和消息 details
 */
public class BN_P2PMessageStoreBody extends MedicineBaseModelBody {

	/**
	 * A long, matching the sessionId taken by HM_ConsultDelete and HM_ConsultDetail, so it can be
	 * passed on without parsing.
	 */
	private long sessionId;
	private String customerAvatarUrl;
	private String customerPassport;
	/**
	 * Null, not empty, when the reply has no details key, so callers must check it.
	 */
	private List<Messages> details;

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public String getCustomerAvatarUrl() {
		return customerAvatarUrl;
	}

	public void setCustomerAvatarUrl(String customerAvatarUrl) {
		this.customerAvatarUrl = customerAvatarUrl;
	}

	public String getCustomerPassport() {
		return customerPassport;
	}

	public void setCustomerPassport(String customerPassport) {
		this.customerPassport = customerPassport;
	}

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}
}
