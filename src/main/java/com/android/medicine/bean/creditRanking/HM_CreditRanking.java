/*
 * Paged request parameters for the credit ranking list; token, page and pageSize are passed
 * through as given, with no checks.
 */
package com.android.medicine.bean.creditRanking;

import com.android.devModel.HttpParamsModel;

public class HM_CreditRanking extends HttpParamsModel {
	public String token;
	public int  page;
	public int  pageSize;
	
	
	public HM_CreditRanking(String token, int page, int pageSize) {
		super();
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	
}
