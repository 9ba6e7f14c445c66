/*
 * Event type that hands a task id and a response body to ET_Base.
 */
package com.android.medicine.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_NoNotice extends ET_Base {

	/**
	 * Hash of a random UUID taken at class load, so the value changes on every process start.
	 */
	public static final int TASKID_GET_NOTICEALL = UUID.randomUUID().hashCode();
	
	public ET_NoNotice(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
