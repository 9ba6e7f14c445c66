/*
 * Parameters for fetching one customer's details: the login token and the customer id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CustomerDetail extends HttpParamsModel {

	public String token; // String 是 token
	public String customer; // String 是 客户id
	
	public HM_CustomerDetail(String token, String customer){
		this.token = token;
		this.customer = customer;
	}
}
