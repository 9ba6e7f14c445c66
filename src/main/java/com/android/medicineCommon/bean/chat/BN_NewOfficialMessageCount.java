package com.android.medicineCommon.bean.chat;

/**
 * 官方消息(联系药圈客服)的未读条数，由 MessageOfficialHandler 和官方消息页发出。
 */
public class BN_NewOfficialMessageCount {

	/**
	 * There is no default constructor, so the count is always given at creation.
	 */
	private long newMsgCount;

	public BN_NewOfficialMessageCount(long newMsgCount) {
		this.newMsgCount = newMsgCount;
	}

	public long getNewMsgCount() {
		return newMsgCount;
	}

	public void setNewMsgCount(long newMsgCount) {
		this.newMsgCount = newMsgCount;
	}
}
