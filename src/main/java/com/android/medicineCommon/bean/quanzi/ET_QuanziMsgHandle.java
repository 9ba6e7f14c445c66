/*
 * Event carrying the response of a circle message bulk or single-item operation, tagged by one of
 * five task ids.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 圈子消息已读、清空、单条删除，及新消息到达（TASKID_MSG_UPDATE）
 */
public class ET_QuanziMsgHandle extends ET_Base {

	/**
	 * Random hashes made once per process; listeners identify an event only by equality with these
	 * constants, so the numbers must not be persisted.
	 */
	public static final int TASKID_MSG_ALLREAD = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_ALLCLEAR = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_SINGLE_CLEAR = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_UPDATE = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_CATEGORY_READ = UUID.randomUUID().hashCode();

	public ET_QuanziMsgHandle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
