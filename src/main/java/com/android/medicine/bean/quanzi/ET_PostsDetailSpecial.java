/*
 * Event on ET_SpecialLogic that carries a task id and, for reply operations, the reply's list
 * position and the reply itself.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 帖子详情页与圈子页之间的通知（删除、置顶、编辑、回复的操作）
 */
public class ET_PostsDetailSpecial extends ET_SpecialLogic {

	/**
	 * Random per run, from UUID hashes; compare in memory only.
	 */
	public static final int TASKID_DEL = UUID.randomUUID().hashCode();
	public static final int TASKID_TOP = UUID.randomUUID().hashCode();
	public static final int TASKID_EDIT_SUCCESS = UUID.randomUUID().hashCode();
	public static final int TASKID_EDIT_DEL = UUID.randomUUID().hashCode();
	public static final int TASKID_DEL_REPLY = UUID.randomUUID().hashCode();
	public static final int TASKID_REPLY = UUID.randomUUID().hashCode();
	public static final int TASKID_UPVOTE = UUID.randomUUID().hashCode();

	/** 回复在列表中的位置 */
	public int posotion;
	/**
	 * Public and mutable; null unless the three-argument constructor set it.
	 */
	public BN_PostsDetailReply reply;

	/**
	 * Leaves posotion at 0 and reply null, and a 0 here cannot be told apart from the first
	 * position.
	 */
	public ET_PostsDetailSpecial(int taskId) {
		super(taskId);
	}

	public ET_PostsDetailSpecial(int taskId, int posotion, BN_PostsDetailReply reply) {
		super(taskId);
		this.posotion = posotion;
		this.reply = reply;
	}
}
