/*
 * Parameter model for a paged activity list keyed by token, with page and size set by the
 * constructor.
 */
package com.android.medicine.bean.my.marketing;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingActivities extends HttpParamsModel {
	public String token;
	/**
	 * The only constructor overwrites these defaults of 0 and 10, so they never reach a request.
	 */
	public int currPage = 0;
	public int pageSize = 10;

	public HM_MarketingActivities(String token, int currPage, int pageSize) {
		this.token = token;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
