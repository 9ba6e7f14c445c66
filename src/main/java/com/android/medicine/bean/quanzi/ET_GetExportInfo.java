/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专家信息
 */
public class ET_GetExportInfo extends ET_Base {

	/**
	 * Random per run, from a UUID hash; use it only for comparison in memory.
	 */
	public static final int TASKID_GETEXPORTINFO = UUID.randomUUID().hashCode();

	public ET_GetExportInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
