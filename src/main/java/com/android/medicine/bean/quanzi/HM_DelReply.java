/*
 * Request parameter model on HttpParamsModel with four public strings.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 删除回复
 */
public class HM_DelReply extends HttpParamsModel {

	public String token;
	public String replyId;
	public String replier;
	public String teamId;

	/**
	 * Leaves every field null.
	 */
	public HM_DelReply() {
	}

	/**
	 * Argument order is token, replyId, replier, teamId; all are Strings, so a swap compiles
	 * silently.
	 */
	public HM_DelReply(String token, String replyId, String replier, String teamId) {
		this.token = token;
		this.replyId = replyId;
		this.replier = replier;
		this.teamId = teamId;
	}
}
