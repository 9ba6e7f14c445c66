/*
 * Event for the store authentication info result; its task ID is a random UUID hash fixed at class
 * load and differs from run to run.
 */
package com.android.medicine.bean.auth;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AgencyInfo extends ET_Base {

	/**不同任务相同taskId会被覆盖，做唯一标识*/
	public static final int storeAuthInfo=UUID.randomUUID().hashCode();
	
	public ET_AgencyInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
