/*
 * Request parameters for the score mall product query. The token-only constructor leaves page and
 * pageSize at 0.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 查询积分商城产品
 */
public class HM_ScoreMallPros extends HttpParamsModel {

	public String token;
	public int page;
	public int pageSize;

	public HM_ScoreMallPros(String token) {
		this.token = token;
	}

	public HM_ScoreMallPros(String token, int page, int pageSize) {
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
	}
}
