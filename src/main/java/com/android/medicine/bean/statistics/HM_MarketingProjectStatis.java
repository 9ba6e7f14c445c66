/*
 * Request parameters holding only a token, assigned by the constructor.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * @description 营销项目统计
 */

public class HM_MarketingProjectStatis extends HttpParamsModel {
	
	public HM_MarketingProjectStatis(String token) {
		super();
		this.token=token;
	}
	public String token;

}
