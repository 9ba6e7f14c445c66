/*
 * Response body carrying the queried member labels as one list, which stays null until
 * setLabelList assigns it.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询会员标签
 */
public class BN_MemberLabelBody extends MedicineBaseModelBody {

	private List<BN_MemberLabel> labelList;

	public List<BN_MemberLabel> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<BN_MemberLabel> labelList) {
		this.labelList = labelList;
	}

}
