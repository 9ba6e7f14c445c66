/*
 * Request parameter with one groupId; the no-arg constructor leaves it null.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 门店信息
 */
public class HM_BranchInfo extends HttpParamsModel {

	public String groupId;

	public HM_BranchInfo() {
	}

	public HM_BranchInfo(String groupId) {
		this.groupId = groupId;
	}
}
