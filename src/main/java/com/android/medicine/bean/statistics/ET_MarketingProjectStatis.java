/*
 * Event type forwarding a task id and body to ET_Base. Its three static ids let one event class
 * carry three kinds of result.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MarketingProjectStatis extends ET_Base{
	/**
	 * Each id is a random UUID hash made fresh on every process start, so results are told apart
	 * by comparing with these constants, never with stored numbers.
	 */
	public static final int TASKID_MARKETINGPROJECT=UUID.randomUUID().hashCode();
	public static final int TASKID_MKTGBYID=UUID.randomUUID().hashCode();
	public static final int TASKID_GETORDERSATTIS=UUID.randomUUID().hashCode();
	
	public ET_MarketingProjectStatis(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}
}
