/*
 * Request parameters for a paged keyword search within one branch.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 营销商品
 */
public class HM_SearchPromotionBranchProduct extends HttpParamsModel{
	
	public String keyword;
	public String branchId;
	public int currPage;//页码
	public int pageSize;//页大小
	/**
	 * The constructor takes keyword before branchId, and the page number field is named currPage
	 * rather than page.
	 */
	public HM_SearchPromotionBranchProduct(String keyword,String branchId,int currPage,int pageSize){
		this.branchId=branchId;
		this.keyword=keyword;
		this.currPage=currPage;
		this.pageSize=pageSize;
	}
	
}
