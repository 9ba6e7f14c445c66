/*
 * Holds a token, object id, title, device code and post id for liking a post. It matches
 * HM_ReplyUpVote except that it has no replyId.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 帖子点赞
 */
public class HM_UpVote extends HttpParamsModel {

	public String token;
	public String objId;
	public String title;
	public String deviceCode;
	public String postId;

	public HM_UpVote() {
	}

	public HM_UpVote(String token, String objId, String title, String deviceCode, String postId) {
		this.token = token;
		this.objId = objId;
		this.title = title;
		this.deviceCode = deviceCode;
		this.postId = postId;
	}
}
