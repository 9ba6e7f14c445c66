/*
 * Event that pairs a task ID with a store authentication response body; its two task IDs are
 * random UUID hash codes fixed when the class loads, so they change on every run and must not be
 * stored.
 */
package com.android.medicine.bean.auth;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AgencyAuth extends ET_Base {
	
	/**不同任务相同taskId会被覆盖，做唯一标识*/
	public static final int storeInfoSubmit=UUID.randomUUID().hashCode();
	/**不同任务相同taskId会被覆盖，做唯一标识*/
	public static final int storeLicenseSubmit=UUID.randomUUID().hashCode();

	/**
	 * Hands both values to ET_Base unchanged.
	 */
	public ET_AgencyAuth(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
