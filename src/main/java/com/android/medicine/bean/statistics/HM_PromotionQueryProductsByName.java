/*
 * Request parameters for a paged search by barcode and name, with a token, page number and page
 * size.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 促销商品查询-按商品名称
 */
public class HM_PromotionQueryProductsByName extends HttpParamsModel {
	public String token;
	public String barcode;// 条码
	public String name;// 商品名称
	public int page; // 页码
	public int pageSize; // 页大小

	public HM_PromotionQueryProductsByName(String token, String barcode,
			String name, int page, int pageSize) {
		// There is no explicit super() call, so Java inserts the no-argument one. No range check
		// is made on page or pageSize.
		this.token = token;
		this.barcode = barcode;
		this.name = name;
		this.page = page;
		this.pageSize = pageSize;
	}
}
