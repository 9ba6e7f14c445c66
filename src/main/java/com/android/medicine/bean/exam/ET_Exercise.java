/*
 * Event type for exercise submission results; it hands a task id and a response body to the base
 * event.
 */
package com.android.medicine.bean.exam;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Exercise extends ET_Base {
	
	/**
	 * Set once at class load from a random UUID's hash, so the id changes on every launch and is
	 * only meaningful within one run.
	 */
	public static final int TASKID_SUBMIT_EXERCISE = UUID.randomUUID().hashCode();
	
	public ET_Exercise(int taskId, MedicineBaseModelBody expandObj) {
		super(taskId, expandObj);
	}
	
}
