/*
 * Event type for exam submission results; it passes a task id and a response body to the base
 * event.
 */
package com.android.medicine.bean.exam;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Exam extends ET_Base {
	
	/**
	 * Generated once when the class loads, so its value differs between app launches and must not
	 * be stored or compared across runs.
	 */
	public static final int TASKID_SUBMIT_EXAM = UUID.randomUUID().hashCode();
	
	public ET_Exam(int taskId, MedicineBaseModelBody expandObj) {
		super(taskId, expandObj);
	}
	
}
