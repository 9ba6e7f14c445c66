/*
 * Event type extending ET_Base that forwards a task id and response body to its base constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员登录
 */
public class ET_LoginSpecialist extends ET_Base {

	/**
	 * Two separate random ids are drawn at class load and differ from each other almost surely.
	 * Each is valid only for the current process.
	 */
	public static final int TASKID_LOGINSPECIALIST = UUID.randomUUID().hashCode();
	public static final int TASKID_LOGINSPECIALIST2 = UUID.randomUUID().hashCode();

	public ET_LoginSpecialist(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
