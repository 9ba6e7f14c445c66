/*
 * Request parameter holder whose single public field, branchId, names the branch whose pharmacists
 * are queried.
 */
package com.android.medicine.bean.my.pharmacistinfo.httpparams;

import com.android.devModel.HttpParamsModel;

/** 
 * 
 * 描述：查询药师的参数
 */
public class HM_BranchPharmacistQueryAll extends HttpParamsModel{

	public String branchId;

	/**
	 * Leaves branchId null until it is assigned directly.
	 */
	public HM_BranchPharmacistQueryAll() {
		super();
	}

	public HM_BranchPharmacistQueryAll(String branchId) {
		super();
		this.branchId = branchId;
	}

}
