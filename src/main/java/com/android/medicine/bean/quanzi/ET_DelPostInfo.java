/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 删除帖子
 */
public class ET_DelPostInfo extends ET_Base {

	/**
	 * Taken from a random UUID's hash, so it changes on every run.
	 */
	public static final int TASKID_DELPOSTINFO = UUID.randomUUID().hashCode();

	public ET_DelPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
