/*
 * Request parameters for a paged score record query.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 积分兑换记录
 */
public class HM_ScoreRecord extends HttpParamsModel {

	public String token;
	public int page;
	public int pageSize;
	public int type;

	/**
	 * Takes type before page and pageSize, which differs from the order the fields are declared
	 * in, so check the argument order at each call site.
	 */
	public HM_ScoreRecord(String token, int type, int page, int pageSize) {
		this.token = token;
		this.type = type;
		this.page = page;
		this.pageSize = pageSize;
	}
}
