/*
 * Paged request for the members under one label, holding the token, the label id, and page with
 * pageSize, passed to the constructor in that order.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 根据分类标签查询会员列表
 */
public class HM_MemberByLabel extends HttpParamsModel {
	public String token;
	public String labelId;
	public int page;
	public int pageSize;

	public HM_MemberByLabel(String tk, String labelId, int page, int pageSize) {
		token = tk;
		this.labelId = labelId;
		this.page = page;
		this.pageSize = pageSize;
	}
}
