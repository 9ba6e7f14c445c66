/*
 * Event on ET_SpecialLogic that carries a task id and a list position.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 圈主列表中点击关注（posotion 为列表位置）
 */
public class ET_AttentionSpecial extends ET_SpecialLogic {

	/**
	 * Random on each run; compare it in memory only.
	 */
	public static final int TASKID_LOOKMASTER_ATTENTION = UUID.randomUUID().hashCode();

	/**
	 * Public and mutable; the constructor's first argument is the position, and the second is the
	 * task id.
	 */
	public int posotion;

	public ET_AttentionSpecial(int posotion, int taskId) {
		super(taskId);
		this.posotion = posotion;
	}
}
