/*
 * Request parameters for a paged coupon query: token, page, page size and a status code, set by
 * the constructor in that order.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

/**
 * 优惠券统计-分页
 */

public class HM_RptCouponQuery extends HttpParamsModel {

	public String token;
	public int page; // 页码
	public int pageSize; // 页大小
	/**
	 * Stored as given; the constructor does not restrict it to the listed codes.
	 */
	public int status; // 0 4:获取今日过期的优惠券 2以前 正常的整体过期信息
	
	public HM_RptCouponQuery(String token, int page, int pageSize, int status) {
		super();
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
		this.status = status;
	}

}
