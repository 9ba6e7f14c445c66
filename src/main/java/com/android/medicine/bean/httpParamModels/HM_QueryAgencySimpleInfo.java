/*
 * Parameters for fetching a store's brief information, keyed only by branchId.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAgencySimpleInfo extends HttpParamsModel {

	public String branchId;//String 是 门店id

	
	
	public HM_QueryAgencySimpleInfo(String branchId) {
		this.branchId = branchId;
	}

}
