/*
 * Payload of a group chat detail reply, holding MsgDetail rows.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.MsgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个群聊会话的消息(按时间先后)。
 */
public class BN_GroupChatDetailBody extends MedicineBaseModelBody {

	/**
	 * Starts as an empty ArrayList, so getDetails is non-null unless setDetails is given null.
	 */
	private List<MsgDetail> details = new ArrayList<MsgDetail>();

	public List<MsgDetail> getDetails() {
		return details;
	}

	public void setDetails(List<MsgDetail> details) {
		this.details = details;
	}
}
