/*
 * Event on ET_Base shared by many list requests; the task id passed to the constructor tells which
 * list the response body belongs to.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 圈子的各种列表（帖子、回复、圈子、专家、粉丝）
 */
public class ET_CircleList extends ET_Base {

	/**
	 * Each of the eleven ids is the hash of its own random UUID, taken when the class loads. They
	 * differ from run to run and are distinct only with very high probability, not by
	 * construction. Compare them to a received task id in memory; never persist them.
	 */
	public static final int TASKID_MY_POSTS = UUID.randomUUID().hashCode();
	public static final int TASKID_MY_REPLIES = UUID.randomUUID().hashCode();
	public static final int TASKID_MY_CIRCLES = UUID.randomUUID().hashCode();
	public static final int TASKID_MY_EXPERTS = UUID.randomUUID().hashCode();
	public static final int TASKID_MY_FANS = UUID.randomUUID().hashCode();
	public static final int TASKID_HOT_POSTS = UUID.randomUUID().hashCode();
	public static final int TASKID_ALL_CIRCLES = UUID.randomUUID().hashCode();
	public static final int TASKID_SPECIALISTS = UUID.randomUUID().hashCode();
	public static final int TASKID_DRAFTS = UUID.randomUUID().hashCode();
	public static final int TASKID_MASTERS = UUID.randomUUID().hashCode();
	public static final int TASKID_ZAN_LIST = UUID.randomUUID().hashCode();

	public ET_CircleList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
