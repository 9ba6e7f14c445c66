/*
 * Request parameters for one address's details, holding the login token and the address id, both
 * taken by the only constructor.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.devModel.HttpParamsModel;

/** 
 * 描述：查询收货地址详情请求参数
 */

public class HM_QueryAddressDetail extends HttpParamsModel {

	public  String token;
	public  String addressId;


	public HM_QueryAddressDetail(String token,String addressId) {
		this.token = token;
		this.addressId = addressId;
	}
}
