/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 发帖/编辑帖子
 */
public class ET_EditPostInfo extends ET_Base {

	/**
	 * Computed from a random UUID at class load; the value is not stable across runs.
	 */
	public static final int TASKID_EDITPOSTINFO = UUID.randomUUID().hashCode();

	public ET_EditPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
