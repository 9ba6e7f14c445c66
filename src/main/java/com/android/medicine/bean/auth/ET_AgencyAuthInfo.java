/*
 * Event for the linkage-reserve result; its only task ID is a random UUID hash code fixed at class
 * load, so it changes on every run and must not be stored.
 */
package com.android.medicine.bean.auth;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AgencyAuthInfo extends ET_Base {
	
	/**不同任务相同taskId会被覆盖，做唯一标识*/
	public static final int linkageReserve=UUID.randomUUID().hashCode();

	public ET_AgencyAuthInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
