/*
 * Event type passing a task id and a response body on to ET_Base.
 */
package com.android.medicine.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ScoreNotice extends ET_Base {

	/**
	 * Independent of ET_NoNotice's same-named constant; each is a separate random value, so they
	 * almost certainly differ.
	 */
	public static final int TASKID_GET_NOTICEALL = UUID.randomUUID().hashCode();
	
	public ET_ScoreNotice(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
