/*
 * Holds one branch id as an HTTP parameter model; it can be built empty and filled in later, or
 * with the id given up front.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_BranchInfo extends HttpParamsModel {
	public String branchId;

	public HM_BranchInfo() {
	}

	public HM_BranchInfo(String branchId) {
		this.branchId = branchId;
	}
}
