/*
 * Parameters for one customer's purchase history with paging.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_PurchaseHistory extends HttpParamsModel {

	public String token;// 是 token
	public String customer;// 是 客户id
	/**
	 * Paging values are Strings here, so callers convert page numbers to text before building the
	 * request.
	 */
	public String currPage;// 是 分页参数
	public String pageSize;// 是 分页参数

	public HM_PurchaseHistory(String token, String customer, String currPage, String pageSize) {
		this.token = token;
		this.customer = customer;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
