/*
 * Event that carries a polled consultation-list response under a task id.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 咨询（待抢答、解答中）轮询结果
 */
public class ET_Consult extends ET_Base {

	/**
	 * Hash of a random UUID taken at class load, so it changes each run; compare it, never persist
	 * it.
	 */
	public static final int TASKID_CONSULT_UPDATE = UUID.randomUUID().hashCode();

	public ET_Consult(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
