/*
 * Event on ET_Base whose task id tells a status query from an appeal submission.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 禁言申诉状态
 */
public class ET_PostAppeal extends ET_Base {

	/**
	 * Both ids are hashes of separate random UUIDs, fixed at class load and different on each run.
	 */
	public static final int TASKID_QUERY_APPEAL_STATUS = UUID.randomUUID().hashCode();
	public static final int TASKID_APPEAL = UUID.randomUUID().hashCode();

	public ET_PostAppeal(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
