/*
 * Pairs the login token with the cart contents, which the caller serializes into a JSON array
 * string, for a cart sync request.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

public class HM_SyncShoppingCard extends HttpParamsModel {

	public String token; // String 是 token
	public String proJson; // 字符串数组JSON格式，如：[{"count":4,"id":"PR131681840885400"}, {"count":4,"id":"PR131681840885401"}]
	
	public HM_SyncShoppingCard(String token, String proJson){
		this.token = token;
		this.proJson = proJson;
	}
}
