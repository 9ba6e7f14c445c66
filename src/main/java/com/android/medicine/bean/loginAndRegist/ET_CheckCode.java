/*
 * Event type that extends ET_Base and carries a task id and a response body, both handed straight
 * to the base constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 校验验证码
 */
public class ET_CheckCode extends ET_Base {

	/**
	 * Random value fixed when the class loads, so it changes on every process start. Match it
	 * against this constant and never against a stored number.
	 */
	public static final int TASKID_CHECKCODE = UUID.randomUUID().hashCode();

	public ET_CheckCode(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
