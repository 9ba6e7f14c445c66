/*
 * Holds one consultation session addressed to this store. P2PMsgListMgr stores these per account
 * as JSON. The session id identifies a session, unreadCounts decides the red dot, and top is a
 * text flag read through isTop. The field names are the JSON keys Gson uses.
 */
package com.android.medicineCommon.db.consultationPointToMe;

import java.io.Serializable;

/**
 * 一个指定给本店的咨询会话：会话 id、用户、最后一条消息与时间、未读条数、是否置顶。
 */
public class BN_SendToMeMsgBodyData implements Serializable {

	/**
	 * A boxed id. P2PMsgListMgr.setSessionRead skips rows where it is null.
	 */
	private Long sessionId;
	private String customerIndex;
	private String customerPassportId;
	private String headImgUrl;
	private String content;
	/**
	 * A primitive, so a time missing from the JSON reads as 0. sessionFormatShowTime is the
	 * display text kept beside it.
	 */
	private long sessionTime;
	private String sessionFormatShowTime;
	private int unreadCounts;
	/**
	 * Kept as text. Only exactly "Y" counts as pinned, so null, "y" or any other value reads as
	 * not pinned.
	 */
	private String top;
	/**
	 * Set by P2PMsgListMgr.saveSessions to the account the list is stored under.
	 */
	private String passport;

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public String getCustomerIndex() {
		return customerIndex;
	}

	public void setCustomerIndex(String customerIndex) {
		this.customerIndex = customerIndex;
	}

	public String getCustomerPassportId() {
		return customerPassportId;
	}

	public void setCustomerPassportId(String customerPassportId) {
		this.customerPassportId = customerPassportId;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getSessionTime() {
		return sessionTime;
	}

	public void setSessionTime(long sessionTime) {
		this.sessionTime = sessionTime;
	}

	public String getSessionFormatShowTime() {
		return sessionFormatShowTime;
	}

	public void setSessionFormatShowTime(String sessionFormatShowTime) {
		this.sessionFormatShowTime = sessionFormatShowTime;
	}

	public int getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(int unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public boolean isTop() {
		return "Y".equals(top);
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	/** 最后一条消息的发送状态 */
	private String isSent;

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}
}
