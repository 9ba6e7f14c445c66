/*
 * Parameters for deleting one customer, identified by customer id, with the login token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_DeleteCustomer extends HttpParamsModel {

	public String token; // String 是token
	public String customer; // String 是 客户ID
	
	
	public HM_DeleteCustomer(String token, String customer){
		this.token = token;
		this.customer = customer;
	}
	
}
