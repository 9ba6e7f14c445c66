/*
 * Logic event carrying a list of BN_MemberLabel under a task id; the list is held by reference and
 * can be replaced through setMemberLabels.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.List;
import java.util.UUID;

/**
 * @类名：ET_MemberLabel_Logic.java
 * @类型：ET_SpecialLogic
 * @描述：会员标签_业务大类
 */
public class ET_MemberLabel_Logic extends ET_SpecialLogic{
	
	/**
	 * This id is separate from ET_MemberLabel.TASKID_SAVE_LABELS despite the same name, because
	 * each gets its own random value, so the two are not interchangeable.
	 */
	public static final int TASKID_SAVE_LABELS = UUID.randomUUID().hashCode();
	
	/**
	 * 会员标签
	 */
	private List<BN_MemberLabel> mMemberLabels;
	
	public ET_MemberLabel_Logic(int taskId, List<BN_MemberLabel> memberLabels) {
		super();
		this.taskId = taskId;
		mMemberLabels = memberLabels;
	}

	/**
	 * 获取会员标签
	 * @return
	 */
	public List<BN_MemberLabel> getMemberLabels() {
		return mMemberLabels;
	}

	/**
	 * 设置会员标签
	 * @param memberLabels
	 */
	public void setMemberLabels(List<BN_MemberLabel> memberLabels) {
		this.mMemberLabels = memberLabels;
	}
	
	
}
