/*
 * Holds the parameters of a cart check request: the login token, the chosen products as a JSON
 * string, and the payable total the client worked out. The constructor sets all three fields once.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

public class HM_ShoppingCardCheck extends HttpParamsModel {

	public String token; // String 是 token
	public String productsJson; // 字符串数组JSON格式，如：[{"count":4,"id":"PR131681840885400"}, {"count":4,"id":"PR131681840885401"}]
	public double payableAccounts; // 是 待结算的订单商品总计实付款金额，若与实际值不一致，则校验返回失败，客户端提示
	
	public HM_ShoppingCardCheck(String token, String productsJson, double payableAccounts){
		this.token = token;
		this.productsJson = productsJson;
		this.payableAccounts = payableAccounts;
	}
}
