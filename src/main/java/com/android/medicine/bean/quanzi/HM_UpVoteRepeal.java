/*
 * Mirrors HM_UpVote field for field and in constructor order. The same five values that built a
 * post like can build its undo.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 取消帖子点赞
 */
public class HM_UpVoteRepeal extends HttpParamsModel {

	public String token;
	public String objId;
	public String title;
	public String deviceCode;
	public String postId;

	public HM_UpVoteRepeal() {
	}

	public HM_UpVoteRepeal(String token, String objId, String title, String deviceCode, String postId) {
		this.token = token;
		this.objId = objId;
		this.title = title;
		this.deviceCode = deviceCode;
		this.postId = postId;
	}
}
