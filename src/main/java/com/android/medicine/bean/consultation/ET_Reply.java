/*
 * Quick-reply event with four random task IDs for get, add, edit and remove, and an optional
 * replyId naming the reply that a result concerns.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 一键回复相关事件类型
 * 
 */
public class ET_Reply extends ET_Base {

	/**
	 * 获取一键回复类型
	 */
	public static final int GET_REPLY_LIST = UUID.randomUUID().hashCode();
	/**
	 * 增加回复列表类型
	 */
	public static final int ADD_REPLY_LIST = UUID.randomUUID().hashCode();

	/**
	 * 修改回复列表类型
	 */
	public static final int EDIT_REPLY_LIST = UUID.randomUUID().hashCode();

	/**
	 * 删除回复列表类型
	 */
	public static final int REMOVE_REPLY_LIST = UUID.randomUUID().hashCode();

	/**回复ID**/
	public String replyId;

	/**
	 * Leaves replyId null, so receivers must not assume it is set.
	 */
	public ET_Reply(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Also records which reply the result belongs to, after ET_Base has stored the task ID and
	 * body.
	 */
	public ET_Reply(int taskId, String replyId,
			MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
		this.replyId = replyId;
	}

}
