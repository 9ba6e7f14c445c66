/*
 * Event type for the share log reply. Fixed task ids name the screen kinds that send a share log,
 * and the caller passes one of them with the response body to ET_Base.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Reply of the share log; the task id tells which screen's share it was.
 */
public class ET_SaveLog extends ET_Base {

	/**
	 * Each id is the hash of a random UUID, taken when the class loads. The values change on every
	 * run, so they should only be compared during one run and never stored. They are unrelated to
	 * the same-named ids in ET_SaveLogSpecial.
	 */
	public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();
	public static final int TASKID_STORE_COUPON = UUID.randomUUID().hashCode();
	public static final int TASKID_SALES_PRODUCT = UUID.randomUUID().hashCode();
	public static final int TASKID_MARKETING_ACT = UUID.randomUUID().hashCode();
	public static final int TASKID_PREVIEW_BRANCH = UUID.randomUUID().hashCode();
	public static final int TASKID_SHOPPING_GOOD = UUID.randomUUID().hashCode();
	public static final int TASKID_STORE_INFO = UUID.randomUUID().hashCode();

	public ET_SaveLog(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
