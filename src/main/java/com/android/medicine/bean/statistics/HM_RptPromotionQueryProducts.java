/*
 * Request parameters with a token, page number and page size, set by the constructor with no range
 * checks.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 促销商品查询-按商品
 */
public class HM_RptPromotionQueryProducts extends HttpParamsModel {

	public String token;
	public int page; // 页码
	public int pageSize; // 页大小
	public HM_RptPromotionQueryProducts(String token,int page,int pageSize){
		this.token=token;
		this.page=page;
		this.pageSize=pageSize;
	}
}
