/*
 * Event type extending ET_Base that forwards a task id and response body unchanged.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员手机号校验
 */
public class ET_SpecialistRegisterValid extends ET_Base {

	/**
	 * Chosen at random when the class loads, so the value differs on each process start.
	 */
	public static final int TASKID_SPECIALISTVALID = UUID.randomUUID().hashCode();

	public ET_SpecialistRegisterValid(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
