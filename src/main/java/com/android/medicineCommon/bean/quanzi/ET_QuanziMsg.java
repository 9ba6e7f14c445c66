/*
 * Event for circle message work that carries either an HTTP response through ET_Base or a Bundle
 * of local data, tagged by one of five task ids.
 */
package com.android.medicineCommon.bean.quanzi;

import android.os.Bundle;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 圈子消息：按类型获取消息列表，及在评论消息上回复
 */
public class ET_QuanziMsg extends ET_Base {

	public static final int TASKID_GET_COMMENT = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_ZAN = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_MENTION_ME = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_SYSTEM = UUID.randomUUID().hashCode();
	public static final int TASKID_COMMENT_REPLY = UUID.randomUUID().hashCode();

	private Bundle bundle;

	/**
	 * HTTP form; bundle stays null, so getBundle returns null for these events.
	 */
	public ET_QuanziMsg(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Local form; sets the inherited taskId directly and leaves the response at whatever ET_Base's
	 * no-argument constructor gives.
	 */
	public ET_QuanziMsg(int taskId, Bundle bundle) {
		this.taskId = taskId;
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
