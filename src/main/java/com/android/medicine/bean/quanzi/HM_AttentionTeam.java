/*
 * Request parameter model on HttpParamsModel naming a circle id, an int request type and a token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 关注/取消关注圈子 0 关注 1 取消
 */
public class HM_AttentionTeam extends HttpParamsModel {

	public String teamId;
	public int reqBizType;
	public String token;

	/**
	 * Fields stay null or 0 until set by hand.
	 */
	public HM_AttentionTeam() {
	}

	/**
	 * Stores the arguments without any check, so any int is accepted as reqBizType.
	 */
	public HM_AttentionTeam(String teamId, int reqBizType, String token) {
		this.teamId = teamId;
		this.reqBizType = reqBizType;
		this.token = token;
	}
}
