package com.android.medicine.bean.share;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Posted by the share board after a share went through; channelId is the platform
 * (1 微信, 2 微博, 3 QQ空间, 4 朋友圈) and the task id the kind of thing shared, so the screen that
 * opened the board sends its share log.
 */
public class ET_SaveLogSpecial extends ET_SpecialLogic {

	/**
	 * Random each run and distinct from ET_SaveLog's ids of the same name. Compare a received
	 * taskId only against this class's constants.
	 */
	public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();
	public static final int TASKID_STORE_COUPON = UUID.randomUUID().hashCode();
	public static final int TASKID_SALES_PRODUCT = UUID.randomUUID().hashCode();
	public static final int TASKID_MARKETING_ACT = UUID.randomUUID().hashCode();
	/**
	 * This class has TASKID_BRANCH_SHARE where ET_SaveLog has TASKID_PREVIEW_BRANCH.
	 */
	public static final int TASKID_BRANCH_SHARE = UUID.randomUUID().hashCode();
	public static final int TASKID_SHOPPING_GOOD = UUID.randomUUID().hashCode();
	public static final int TASKID_STORE_INFO = UUID.randomUUID().hashCode();

	public int channelId;

	public ET_SaveLogSpecial(int taskId, int channelId) {
		this.taskId = taskId;
		this.channelId = channelId;
	}
}
