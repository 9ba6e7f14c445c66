/*
 * Request parameters for a paged exchange record query: a token, a page number and a page size,
 * all set together by the constructor.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 兑换记录
 */
public class HM_ExchangeList extends HttpParamsModel {

	public String token;
	public int page;
	public int pageSize;

	public HM_ExchangeList(String token, int page, int pageSize) {
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
	}
}
