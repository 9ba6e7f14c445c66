/*
 * Event on ET_Base pairing an int task id with a response body; two static ids are defined for the
 * two places the request can start.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

/**
 * 关注圈子
 */
public class ET_AttentionCircle extends ET_Base {

	/**
	 * Each id comes from a random UUID's hash when the class loads, so it changes on every run and
	 * must never be stored or hard-coded.
	 */
	public static final int TASKID_ATTENTION_CIRCLEDETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_ATTENTION_POSTSDETAIL = UUID.randomUUID().hashCode();

	public ET_AttentionCircle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
