/*
 * Holds a token and two post ids, postId and oldPostId, for pinning a post. The constructor takes
 * them in that order.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 置顶帖子
 */
public class HM_TopPost extends HttpParamsModel {

	public String token;
	public String postId;
	public String oldPostId;

	public HM_TopPost() {
	}

	public HM_TopPost(String token, String postId, String oldPostId) {
		this.token = token;
		this.postId = postId;
		this.oldPostId = oldPostId;
	}
}
