/*
 * Request parameters holding a mktgId and a token. The constructor takes mktgId first, then token.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 营销统计(总量营销销量统计)
 */

public class HM_MktgById extends HttpParamsModel {
	public String mktgId;

	public HM_MktgById(String mktgId, String token) {
		super();
		this.mktgId = mktgId;
		this.token = token;
	}

	public String token;

}
