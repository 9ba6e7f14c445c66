/*
 * Paged request for one user's records, carrying the token, user id, page and pageSize exactly as
 * passed to the constructor.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 营销通过用户的id分页查询
 */
public class HM_MembermarketingPage extends HttpParamsModel {

	public int page;
	public int pageSize;
	public String token;
	public String userId;
	public HM_MembermarketingPage(String tk, String userId, int page,
			int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
		this.token = tk;
		this.userId = userId;

	}

}
