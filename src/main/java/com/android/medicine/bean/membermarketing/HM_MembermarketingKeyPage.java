/*
 * Paged request for the members of one category, where ncd identifies the category and page with
 * pageSize select the slice.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 营销分页查询会员分类下的会员
 */
public class HM_MembermarketingKeyPage extends HttpParamsModel {
	public String token;
	public String ncd;
	public int page;
	public int pageSize;

	public HM_MembermarketingKeyPage(String tk, String ncd, int page,
			int pageSize) {
		token = tk;
		this.ncd = ncd;
		this.page = page;
		this.pageSize = pageSize;

	}
}
