/*
 * Event type passing a task id and a response body to ET_Base, with one static id for its task.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_EmployeeStatis extends ET_Base{
/**
 * Random UUID hash made at class initialisation, so it differs on every process start.
 */
public static final int TASKID_EMPLOYEESTATISTIC=UUID.randomUUID().hashCode();
	
	public ET_EmployeeStatis(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}
}
