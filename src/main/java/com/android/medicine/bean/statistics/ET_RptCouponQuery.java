/*
 * Event type forwarding a task id and body to ET_Base. rptCouponQueryId is its one id, a random
 * UUID hash that differs on every process start.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 优惠券统计-分页
 */
public class ET_RptCouponQuery extends ET_Base{
	public static final  int rptCouponQueryId=UUID.randomUUID().hashCode();
	public ET_RptCouponQuery(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}

}
