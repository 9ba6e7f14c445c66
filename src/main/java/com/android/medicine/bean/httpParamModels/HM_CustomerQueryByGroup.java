/*
 * Parameters for querying the customers inside one group: token, tag filter, paging item, and the
 * group id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CustomerQueryByGroup extends HttpParamsModel {
	
	public String token;
	public String tags;
	public String item;
	public String customerGroupId;
	
	/**
	 * Same shape as the plain customer query, plus the group id that limits results to that group.
	 */
	public HM_CustomerQueryByGroup(String token, String tags, String item, String customerGroupId){
		this.token = token;
		this.tags = tags;
		this.item = item;
		this.customerGroupId = customerGroupId;
	}
	
}
