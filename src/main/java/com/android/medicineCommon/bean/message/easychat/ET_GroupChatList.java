/*
 * Event carrying a group chat detail response; the task id tells listeners which of three requests
 * produced it.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 群聊(门店与顾客的会话)详情：最新一页、更早的一页、轮询到的新消息、发出一条消息的结果。
 */
public class ET_GroupChatList extends ET_Base {

	/**
	 * Each id is an independent random hash made at class load, so the three differ from run to
	 * run and only equality with these constants identifies a request.
	 */
	public static final int TASKID_GET_DETAIL_ALL = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_DETAIL_ALL_HISTORY = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_DETAIL_UPDATE = UUID.randomUUID().hashCode();

	public ET_GroupChatList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
