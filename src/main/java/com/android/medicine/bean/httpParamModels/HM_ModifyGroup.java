/*
 * Parameters for renaming a customer group: the login token, the group id, and the new name, all
 * set by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ModifyGroup extends HttpParamsModel {

	public String token;
	public String customerGroupId;// //群组id
	public String name;//群组名字

	public HM_ModifyGroup(String token,String customerGroupId, String name) {
		this.token = token;
		this.customerGroupId = customerGroupId;
		this.name = name;
	}

}
