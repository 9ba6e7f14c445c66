/*
 * Request parameter model on HttpParamsModel for a reply, with seven public strings and two
 * constructors.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 回复帖子
 */
public class HM_PostReply extends HttpParamsModel {

	/**
	 * Only token, postId, content and replyId are set by both constructors.
	 */
	public String token;
	public String posterId;
	public String teamId;
	public String postId;
	public String postTitle;
	public String content;
	public String replyId;

	/**
	 * Leaves all seven fields null.
	 */
	public HM_PostReply() {
	}

	/**
	 * Fills every field; all seven are Strings, so the argument order must match exactly, or
	 * values land in the wrong fields without a compile error.
	 */
	public HM_PostReply(String token, String posterId, String teamId, String postId, String postTitle, String content, String replyId) {
		this.token = token;
		this.posterId = posterId;
		this.teamId = teamId;
		this.postId = postId;
		this.postTitle = postTitle;
		this.content = content;
		this.replyId = replyId;
	}

	/**
	 * The shorter form leaves posterId, teamId and postTitle null; use it only when the request
	 * does not need them.
	 */
	public HM_PostReply(String token, String postId, String content, String replyId) {
		this.token = token;
		this.postId = postId;
		this.content = content;
		this.replyId = replyId;
	}
}
