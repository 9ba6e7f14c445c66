/*
 * Event type extending ET_Base that passes the task id and response body to its base constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * token校验
 */
public class ET_TokenCheck extends ET_Base {

	/**
	 * Random hash fixed when the class loads. It is valid only within the running process.
	 */
	public static final int tokenCheckTaskId = UUID.randomUUID().hashCode();

	public ET_TokenCheck(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
