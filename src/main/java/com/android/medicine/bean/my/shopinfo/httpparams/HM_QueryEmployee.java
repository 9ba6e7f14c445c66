/*
 * Request parameters that carry only a token, set through the constructor or the public field.
 */
package com.android.medicine.bean.my.shopinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryEmployee extends HttpParamsModel {
	
	public String token;
	
	public HM_QueryEmployee() {
		
	}
	
	public HM_QueryEmployee(String token) {
		this.token = token;
	}

}
