/*
 * Event type that carries a task id and an HTTP response body for drug list results.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_DrugList extends ET_Base {
	/**
	 * Random per run, taken from a UUID hash when the class loads; compare events against this
	 * constant.
	 */
	public static final int TASKID_SYNCSHOPPINGCARD = UUID.randomUUID().hashCode();

	public ET_DrugList(int taskID, MedicineBaseModelBody httpResponse) {
		super(taskID, httpResponse);
	}
}
