/*
 * Event type extending ET_Base whose constructor passes the task id and response body to the base
 * class. It declares no task-id constant of its own.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 登录/token校验
 */
public class ET_Login extends ET_Base {


	public ET_Login(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
