/*
 * Request parameters made of four strings (token, todayFlag, begin and end), assigned in that
 * constructor order.
 */
package com.android.medicine.bean.statistics;

import com.android.devModel.HttpParamsModel;

public class HM_OrderStatic extends HttpParamsModel {

	public HM_OrderStatic(String token, String todayFlag, String begin,
			String end) {
		super();
		this.token = token;
		this.todayFlag = todayFlag;
		this.begin = begin;
		this.end = end;
	}

	public String token;
	/**
	 * Kept as a string with no check here, so its accepted values are decided by whatever reads
	 * it.
	 */
	public String todayFlag;
	public String begin;
	public String end;

}
