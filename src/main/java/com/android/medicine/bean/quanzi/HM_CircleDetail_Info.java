/*
 * Request parameter model on HttpParamsModel holding a circle id and a token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子详情
 */
public class HM_CircleDetail_Info extends HttpParamsModel {

	public String teamId;
	public String token;

	/**
	 * Both fields stay null until assigned directly.
	 */
	public HM_CircleDetail_Info() {
	}

	public HM_CircleDetail_Info(String teamId, String token) {
		this.teamId = teamId;
		this.token = token;
	}
}
