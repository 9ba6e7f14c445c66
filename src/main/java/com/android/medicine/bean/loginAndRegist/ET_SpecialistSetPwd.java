/*
 * Event type extending ET_Base that passes its task id and response body straight to the base
 * class.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员设置密码
 */
public class ET_SpecialistSetPwd extends ET_Base {

	/**
	 * Drawn at random when the class loads, so it must not be written to storage or reused across
	 * runs.
	 */
	public static final int TASKID_SPECIALISTSETPWD = UUID.randomUUID().hashCode();

	public ET_SpecialistSetPwd(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
