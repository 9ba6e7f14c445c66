/*
 * Request parameter model on HttpParamsModel naming a target id, an int request type and a token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 关注/取消关注用户 isAttentionMbr 0 关注 1 取消
 */
public class HM_AttentionMbr extends HttpParamsModel {

	public String objId;
	public int reqBizType;
	public String token;

	/**
	 * Leaves every field at its default, null or 0, until assigned directly.
	 */
	public HM_AttentionMbr() {
	}

	/**
	 * Copies the arguments unchecked; reqBizType accepts any int.
	 */
	public HM_AttentionMbr(String objId, int reqBizType, String token) {
		this.objId = objId;
		this.reqBizType = reqBizType;
		this.token = token;
	}
}
