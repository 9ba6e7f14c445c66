/*
 * Parameters for marking a mall order as complete: the login token and the order id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_MallOrderComplete extends HttpParamsModel {

	public String token;
	public String orderId;

	public HM_MallOrderComplete(String token, String orderId) {
		this.token = token;
		this.orderId = orderId;
	}
}
