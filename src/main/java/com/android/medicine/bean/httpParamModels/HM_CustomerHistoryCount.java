/*
 * Parameters for counting one customer's history records: the login token and the customer's
 * passportId.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CustomerHistoryCount extends HttpParamsModel {

	public String token; // String 是 token
	public String passportId; // String 是 客户id
	
	public HM_CustomerHistoryCount(String token, String passportId){
		this.token = token;
		this.passportId = passportId;
	}
}
