/*
 * Parameters for listing the products a coupon applies to at one store.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAffordableProductList extends HttpParamsModel {

	public String couponId;// String 是 优惠券ID
	public String branchId;// String 是 门店id

	/**
	 * Fixed at page 1 with a page size of 1000, so one request fetches up to 1000 products.
	 */
	public int page = 1;
	public int pageSize = 1000;

	public HM_QueryAffordableProductList(String couponId, String branchId) {
		this.couponId = couponId;
		this.branchId = branchId;
	}

}
