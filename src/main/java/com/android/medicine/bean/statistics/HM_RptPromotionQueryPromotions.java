/*
 * Request parameters for a paged promotion query keyed by proId and a source code.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 促销商品查询-按商品
 */
public class HM_RptPromotionQueryPromotions extends HttpParamsModel {

	public String token;
	public int page; // 页码
	public int pageSize; // 页大小
	public String proId;
	public int source; // 1、商品，-1、全场（用于区分促销商品或全场的历史）
	/**
	 * Argument order differs from field order: source comes before proId, and the paging values
	 * come last.
	 */
	public HM_RptPromotionQueryPromotions(String token,int source,String proId,int page,int pageSize){
		this.token=token;
		this.source=source;
		this.proId=proId;
		this.page=page;
		this.pageSize=pageSize;
	}
}
