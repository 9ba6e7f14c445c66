/*
 * Paged list parameters keyed by a group id instead of a token, with page and size set by the
 * constructor.
 */
package com.android.medicine.bean.my.marketing;

import com.android.devModel.HttpParamsModel;

public class HM_MyMarketingActivities extends HttpParamsModel {
	public String groupId;
	/**
	 * These defaults of 0 and 10 are always replaced, because the sole constructor assigns both
	 * fields.
	 */
	public int currPage = 0;
	public int pageSize = 10;

	public HM_MyMarketingActivities(String groupId, int currPage, int pageSize) {
		this.groupId = groupId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
