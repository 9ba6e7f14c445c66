/*
 * Two plain getter and setter fields for the body of a send reply.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 群聊中发出一条消息的回复：服务器给这条消息的 id 和时间。
 */
public class BN_GroupChatSendBody extends MedicineBaseModelBody {

	private String detailId;
	/**
	 * Primitive long, so a value that was never set reads 0 here, while an unset detailId stays
	 * null.
	 */
	private long createTime;

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
