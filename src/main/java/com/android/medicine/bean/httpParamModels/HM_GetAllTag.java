/*
 * Parameters for fetching every tag of the current user.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_GetAllTag extends HttpParamsModel {

	public String token; // 是 token 
	/**
	 * The constructor never sets userId, so it stays null.
	 */
	public String userId;

	public HM_GetAllTag(String token) {
		this.token = token;
	}
	
}
