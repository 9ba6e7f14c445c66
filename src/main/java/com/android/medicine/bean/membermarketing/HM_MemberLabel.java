/*
 * Paged request for one user's member labels, carrying the token, the user id, and page with
 * pageSize as given.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 查询会员标签
 */
public class HM_MemberLabel extends HttpParamsModel {
	public String token;
	public String userId;
	public int page;
	public int pageSize;

	public HM_MemberLabel(String tk, String userId, int page, int pageSize) {
		token = tk;
		this.userId = userId;
		this.page = page;
		this.pageSize = pageSize;
	}
}
