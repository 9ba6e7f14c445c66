/*
 * Event type that only forwards a task id and response body to ET_Base. It defines no task id
 * constant of its own, so callers supply one.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_GoodSaleStatistic extends ET_Base {

	public ET_GoodSaleStatistic(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}

}
