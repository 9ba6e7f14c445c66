/*
 * Parameters for creating a customer group: only the login token and the new group's name.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_AddNewGroup extends HttpParamsModel {

	public String token;
	public String name;//群组名字
	
	public HM_AddNewGroup(String token, String name){
		this.token = token;
		this.name = name;
	}
	
}
