/*
 * HTTP parameter model whose only field is a branch id, which must be supplied at construction.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_StoreDetail extends HttpParamsModel {
	public String branchId;

	public HM_StoreDetail(String branchId) {
		this.branchId = branchId;
	}
}
