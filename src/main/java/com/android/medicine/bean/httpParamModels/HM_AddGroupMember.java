/*
 * Parameters for adding customers to a group: a token, the target group id, and the member ids as
 * one string.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_AddGroupMember extends HttpParamsModel {

	public String token;
	public String customerGroupId;// //群组id
	/**
	 * A single String, so callers must join several ids themselves before passing them in.
	 */
	public String customerIds;//群组成员id
	
	public HM_AddGroupMember(String token ,String customerGroupId,String customerIds){
		this.token = token;
		this.customerGroupId = customerGroupId;
		this.customerIds = customerIds;
	}
}
