/*
 * Holds the token, channel and post id for sharing a post. The no-argument constructor leaves all
 * three at their defaults.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 帖子分享
 */
public class HM_PostShare extends HttpParamsModel {

	public String token;
	public int channel;
	public String postId;

	public HM_PostShare() {
	}

	public HM_PostShare(String token, int channel, String postId) {
		this.token = token;
		this.channel = channel;
		this.postId = postId;
	}
}
