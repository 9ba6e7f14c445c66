/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 圈子用户信息
 */
public class ET_UserInfo extends ET_Base {

	/**
	 * Computed from a random UUID; the value differs on each launch.
	 */
	public static final int TASKID_USERINFO = UUID.randomUUID().hashCode();

	public ET_UserInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
