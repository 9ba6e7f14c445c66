/*
 * Event that carries a polled easy-chat session-list response tagged with a task id.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 轻问会话列表轮询结果
 */
public class ET_GetAllSession extends ET_Base {

	/**
	 * Random per process like the other task ids, so listeners compare it to this constant.
	 */
	public static final int TASKID_GET_SESSION_REFRESH = UUID.randomUUID().hashCode();

	public ET_GetAllSession(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
