/*
 * Carries the parameters for fetching one post's detail: token, post id, device code, page and
 * page size. The empty constructor leaves page and pageSize at 0.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 帖子详情
 */
public class HM_PostsDetail extends HttpParamsModel {

	public String token;
	public String postId;
	public String deviceCode;
	public int page;
	public int pageSize;

	public HM_PostsDetail() {
	}

	public HM_PostsDetail(String token, String postId, String deviceCode, int page, int pageSize) {
		this.token = token;
		this.postId = postId;
		this.deviceCode = deviceCode;
		this.page = page;
		this.pageSize = pageSize;
	}
}
