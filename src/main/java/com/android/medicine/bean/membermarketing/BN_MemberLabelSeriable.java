/*
 * Serializable holder for a member label list without the base response fields, so the list can be
 * passed as one object.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;
import java.util.List;

/**
 * 查询会员标签
 */
public class BN_MemberLabelSeriable  implements Serializable {

	private List<BN_MemberLabel> labelList;

	public List<BN_MemberLabel> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<BN_MemberLabel> labelList) {
		this.labelList = labelList;
	}

}
