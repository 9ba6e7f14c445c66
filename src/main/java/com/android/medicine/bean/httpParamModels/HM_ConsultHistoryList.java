/*
 * Parameters for listing one customer's consultation history, identified by passportId, together
 * with the login token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ConsultHistoryList extends HttpParamsModel {

	public String token; // String 是 token
	public String passportId; // String 是
	
	public HM_ConsultHistoryList(String token, String passportId){
		this.token = token;
		this.passportId = passportId;
	}
	
}
