/*
 * Event type for the all-groups query; the task id and body go straight to ET_Base.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AllGroupsQuery extends ET_Base {

	/**
	 * Drawn at random when the class loads, so the id changes on every launch.
	 */
	public static final int allGroupQueryId = UUID.randomUUID().hashCode();

	public ET_AllGroupsQuery(int taskId, MedicineBaseModelBody baseModelBody) {
		super(taskId, baseModelBody);
	}

}
