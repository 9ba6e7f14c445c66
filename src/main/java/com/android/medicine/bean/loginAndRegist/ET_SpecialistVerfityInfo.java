/*
 * Event type extending ET_Base, with one constructor that forwards a task id and response body.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 专员认证信息
 */
public class ET_SpecialistVerfityInfo extends ET_Base {

	/**
	 * Two separate random ids are fixed at class load, letting one event class stand for two
	 * different tasks. Both change on each process start.
	 */
	public static final int TASKID_ECPERTISE = UUID.randomUUID().hashCode();
	public static final int TASKID_UPDATE_MBR_INFO = UUID.randomUUID().hashCode();

	public ET_SpecialistVerfityInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
