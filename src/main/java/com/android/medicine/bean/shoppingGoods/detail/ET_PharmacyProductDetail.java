/*
 * Event type that passes a task id and a response body to ET_Base. Its two static ids tell
 * product-detail results apart from product-activity-list results.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PharmacyProductDetail extends ET_Base {
	/**
	 * Both ids are random UUID hash codes, so they change on every process start and should only
	 * be compared through these constants.
	 */
	public static final int TASKID_DETAIL=UUID.randomUUID().hashCode();
	public static final int TASKID_PRODUCT_ACTIVITY_LIST=UUID.randomUUID().hashCode();

	public ET_PharmacyProductDetail(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}
	
}
