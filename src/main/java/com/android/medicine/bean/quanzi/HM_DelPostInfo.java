/*
 * Request parameter model on HttpParamsModel with five public strings identifying the post to
 * delete.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 删除帖子
 */
public class HM_DelPostInfo extends HttpParamsModel {

	public String token;
	public String poster;
	public String postId;
	public String teamId;
	public String postTitle;

	/**
	 * Leaves all five fields null.
	 */
	public HM_DelPostInfo() {
	}

	/**
	 * Stores each argument as given; they are all Strings, so swapped arguments still compile.
	 */
	public HM_DelPostInfo(String token, String poster, String postId, String teamId, String postTitle) {
		this.token = token;
		this.poster = poster;
		this.postId = postId;
		this.teamId = teamId;
		this.postTitle = postTitle;
	}
}
