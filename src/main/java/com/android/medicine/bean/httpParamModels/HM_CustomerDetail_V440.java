/*
 * Parameters for fetching customer details, optionally scoped to a group member.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CustomerDetail_V440 extends HttpParamsModel {

	public String token;//= 是 token 
	public String userId;// = 是 客户id
	public String groupMemberId;// = 是 群组内成员id
	
	/**
	 * Leaves groupMemberId null, for lookups that are not tied to a group.
	 */
	public HM_CustomerDetail_V440(String token, String userId){
		this.token = token;
		this.userId = userId;
	}
	
	/**
	 * Used when the customer is viewed inside a group, so all three fields are set.
	 */
	public HM_CustomerDetail_V440(String token, String userId, String groupMemberId){
		this.token = token;
		this.userId = userId;
		this.groupMemberId = groupMemberId;
	}
	
}
