/*
 * Event on ET_Base pairing an int task id with a response body.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 举报帖子
 */
public class ET_ReportPostInfo extends ET_Base {

	/**
	 * Hash of a random UUID at class load, so it changes every run.
	 */
	public static final int TASKID_REPORTPOSTINFO = UUID.randomUUID().hashCode();

	public ET_ReportPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
