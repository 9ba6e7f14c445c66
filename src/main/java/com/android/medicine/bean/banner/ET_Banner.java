/*
 * Banner event type with six task IDs, one per banner request variant, each a random UUID hash
 * code fixed at class load and different on every run.
 */
package com.android.medicine.bean.banner;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Banner相关事件类型
 * 
 */
public class ET_Banner extends ET_Base {

	/**
	 * 有Banner任务ID
	 */
	public static final int TASKID_GETBANNERS = UUID.randomUUID().hashCode();

	/**
	 * 没有Banner任务ID
	 */
	public static final int TASKID_GETNOBANNERS = UUID.randomUUID().hashCode();

	/**
	 * 积分商城Banner任务ID
	 */
	public static final int TASKID_GET_SCOREMALL_BANNERS = UUID.randomUUID()
			.hashCode();
	
	/**
	 * 非积分商城Banner任务ID
	 */
	public static final int TASKID_GET_NO_SM_BANNERS = UUID.randomUUID()
			.hashCode();
	/**
	 * 首页Banner任务ID
	 */
	public static final int TASKID_GET_PURCHASE_BANNERS = UUID.randomUUID()
			.hashCode();
	/**
	 * 优惠群售Banner任务ID
	 */
	public static final int TASKID_GET_NO_PURCHASE_BANNERS = UUID.randomUUID()
			.hashCode();

	/**
	 * Sets taskId directly with no response body, which relies on ET_Base having a no-argument
	 * constructor and an accessible taskId field.
	 */
	public ET_Banner(int taskId) {
		this.taskId = taskId;
	}

	/**
	 * Passes the task ID and parsed body to ET_Base.
	 */
	public ET_Banner(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
