package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * Request parameters for the account calculation call; channel is not a constructor argument, so
 * every instance sends 1.
 */
public class HM_CalculateAccount extends HttpParamsModel {

	public String token; // String 是 登录token
	public int channel = 1; // Int 是 1 不存在或不为1表示来源为惠民平台，所有接口以此作为
												// APP/WEB接口的唯一标识
	public String productsJson; // String 否 购买的商品信息
	
	/**
	 * productsJson is passed through as given; the constructor neither parses nor checks it.
	 */
	public HM_CalculateAccount(String token, String productsJson){
		this.token = token;
		this.productsJson = productsJson;
	}
	
}
