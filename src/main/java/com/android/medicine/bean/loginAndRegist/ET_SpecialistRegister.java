/*
 * Event type extending ET_Base that passes the task id and response body to its base constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员注册
 */
public class ET_SpecialistRegister extends ET_Base {

	/**
	 * Random hash drawn once at class load. It differs between process runs, so it must not be
	 * persisted.
	 */
	public static final int TASKID_SPECIALISTREGISTER = UUID.randomUUID().hashCode();

	public ET_SpecialistRegister(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
