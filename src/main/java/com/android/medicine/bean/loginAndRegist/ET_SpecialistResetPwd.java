/*
 * Event type extending ET_Base that hands the task id and response body to the base constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员重置密码
 */
public class ET_SpecialistResetPwd extends ET_Base {

	/**
	 * Random per process run, fixed at class load. Callers should compare against this constant,
	 * not a saved number.
	 */
	public static final int TASKID_SPECIALISTRESETPWD = UUID.randomUUID().hashCode();

	public ET_SpecialistResetPwd(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
