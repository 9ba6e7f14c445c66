/*
 * Event carrying member label data between components, tagged by one of the task ids below. Each
 * constructor fills a different part: a network response, a label list, or the label being chosen
 * together with its group id and whether the choice is single or multiple. Fields a constructor
 * does not set keep their default values of null or false.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.List;
import java.util.UUID;

/**
 * 会员标签
 */
public class ET_MemberLabel extends ET_Base {
	
	/**
	 * Each id comes from the hash of a random UUID when the class loads, so the values differ on
	 * every launch; compare them only at runtime and never save them.
	 */
	public static final int TASKID_QUERY_LABELS = UUID.randomUUID().hashCode();
	public static final int TASKID_SAVE_LABELS = UUID.randomUUID().hashCode();
	public static final int TASKID_SELECT_LABELS = UUID.randomUUID().hashCode();
	public static final int TASKID_UNSELECT_LABELS = UUID.randomUUID().hashCode();
	public static final int TASKID_SAVE_GMLABELS = UUID.randomUUID().hashCode();
	/**
	 * 保存本地群发标签
	 */
	public static final int TASKID_SAVED_GMLABELS = UUID.randomUUID().hashCode();

	/**
	 * 会员标签
	 */
	private List<BN_GMLabelVo> mMemberLabels;
	/**
	 *  选择标签的时候正在使用的标签。
	 */
	public BN_GMLabelVo bn_gmLabelVo;
	/**
	 * 选择标签时的标签组ID
	 */
	public String lgId;
	/**
	 * 判断是单选还是多选
	 */
	public boolean isSingleSelect;

	public List<BN_GMLabelVo> getmMemberLabels() {
		return mMemberLabels;
	}

	public void setmMemberLabels(List<BN_GMLabelVo> mMemberLabels) {
		this.mMemberLabels = mMemberLabels;
	}
	
	public ET_MemberLabel(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
	
	public ET_MemberLabel(int taskId, List<BN_GMLabelVo> mMemberLabels) {
		// taskId is assigned after super() because the no-argument base constructor does not
		// receive it.
		super();
		this.taskId = taskId;
		this.mMemberLabels = mMemberLabels;
	}

	public ET_MemberLabel(int taskId, BN_GMLabelVo bn_gmLabelVo, String lgId,boolean isSingleSelect) {
		super();
		this.taskId = taskId;
		this.bn_gmLabelVo = bn_gmLabelVo;
		this.lgId = lgId;
		this.isSingleSelect = isSingleSelect;
	}
	

}
