/*
 * Parameters for deleting a customer group, identified by customerGroupId, together with the login
 * token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_DeleteGroup extends HttpParamsModel {
	
	public String token;
	public String customerGroupId;// //群组id

	
	public HM_DeleteGroup(String token, String customerGroupId){
		this.token = token;
		this.customerGroupId = customerGroupId;
	}
}
