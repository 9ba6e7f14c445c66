/*
 * Event type forwarding a task id and body to ET_Base. Its one task id is a random UUID hash
 * regenerated on each process start.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 商品 营销数据 优惠券
 */

public class ET_ProductStatisticsCoupon extends  ET_Base{
	public  static final int  TASKID_PRODUCTSTATISTICSCOUPON = UUID.randomUUID().hashCode();
	public ET_ProductStatisticsCoupon(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}

}
