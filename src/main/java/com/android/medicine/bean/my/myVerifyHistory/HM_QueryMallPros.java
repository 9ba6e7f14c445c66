/*
 * Parameter model for a paged query, with the token, page number and page size all set by one
 * constructor.
 */
package com.android.medicine.bean.my.myVerifyHistory;

import com.android.devModel.HttpParamsModel;

/**
 * token：String	认证信息
 * page：int	当前页号
 * pageSize：int	单页显示条目
 */
public class HM_QueryMallPros extends HttpParamsModel {
	public String token;
	/**
	 * Page and size are plain ints stored without validation, so callers must supply valid values.
	 */
	public int page;
	public int pageSize;

	public HM_QueryMallPros(String token, int page, int pageSize) {
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
	}
}
