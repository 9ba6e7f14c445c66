/*
 * Event type forwarding a task id and response body to ET_Base. It defines one task id, a random
 * UUID hash that changes on each run.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 商品 营销数据
 */

public class ET_ProductStatistics  extends  ET_Base{
	public static final int TASKID_PRODUCTSTATISTICS = UUID.randomUUID().hashCode();

	public ET_ProductStatistics(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
		
	}

}
