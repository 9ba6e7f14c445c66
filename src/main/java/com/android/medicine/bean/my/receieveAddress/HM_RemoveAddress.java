/*
 * Request parameters for deleting an address, pairing the login token with the id of the address
 * to remove.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.devModel.HttpParamsModel;

/** 
 * 描述：删除收货地址请求参数
 */

public class HM_RemoveAddress extends HttpParamsModel {

	public  String token;
	public    String addressId; // 收货地址ID

	public HM_RemoveAddress(String token, String addressId) {
		this.token = token;
		this.addressId = addressId;
	}
}
