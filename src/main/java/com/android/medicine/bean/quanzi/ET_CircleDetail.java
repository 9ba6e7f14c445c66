/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 圈子详情
 */
public class ET_CircleDetail extends ET_Base {

	/**
	 * Derived from a random UUID's hash, so it differs between runs.
	 */
	public static final int TASKID_GETCIRCLEINFO = UUID.randomUUID().hashCode();

	public ET_CircleDetail(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
