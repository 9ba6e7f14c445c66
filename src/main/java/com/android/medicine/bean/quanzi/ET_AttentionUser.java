/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 关注用户
 */
public class ET_AttentionUser extends ET_Base {

	/**
	 * Hashed from a random UUID at class load, so the value changes every run.
	 */
	public static final int TASKID_LOOKMASTER = UUID.randomUUID().hashCode();

	public ET_AttentionUser(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
