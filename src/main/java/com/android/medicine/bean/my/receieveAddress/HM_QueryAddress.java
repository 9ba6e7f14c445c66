/*
 * Request parameters for listing addresses: only the login token, set by the constructor.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.devModel.HttpParamsModel;

/** 
 * 描述：查询收货地址请求参数
 */

public class HM_QueryAddress extends HttpParamsModel {

	public  String token;


	public HM_QueryAddress(String token) {
		this.token = token;
	}
}
