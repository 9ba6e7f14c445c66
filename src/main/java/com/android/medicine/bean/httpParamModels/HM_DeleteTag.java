package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_DeleteTag extends HttpParamsModel {

	public String token; // String 是 登录令牌
	public String customer; // String 是 客户ID
	public String tag; // String 是  要删除的 tag
	
	/**
	 * Note the order: tag comes before customer, which differs from the field order.
	 */
	public HM_DeleteTag(String token, String tag, String customer){
		this.token = token;
		this.tag = tag;
		this.customer = customer;
	}
	
}
