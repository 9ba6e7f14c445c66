package com.android.medicineCommon.db.officialmsg;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;

/**
 * 本地保存的一条官方消息，以及它是否已读。
 */
public class OfficialMessage extends BN_QueryOfficialMessageInfo {

	private boolean read;

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
