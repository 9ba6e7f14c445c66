/*
 * Has the same six String fields in the same constructor order as HM_ReplyUpVote. The values used
 * to build a reply like can therefore build its undo unchanged.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 取消回复点赞
 */
public class HM_ReplyUpVoteRepeal extends HttpParamsModel {

	public String token;
	public String objId;
	public String title;
	public String deviceCode;
	public String postId;
	public String replyId;

	public HM_ReplyUpVoteRepeal() {
	}

	public HM_ReplyUpVoteRepeal(String token, String objId, String title, String deviceCode, String postId, String replyId) {
		this.token = token;
		this.objId = objId;
		this.title = title;
		this.deviceCode = deviceCode;
		this.postId = postId;
		this.replyId = replyId;
	}
}
