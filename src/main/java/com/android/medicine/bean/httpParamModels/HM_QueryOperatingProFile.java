/*
 * Parameters for querying an operating profile over a date range.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryOperatingProFile extends HttpParamsModel {
	public String token;
	public String begin;// 开始时间
	public String end;// 结束时间
	public int type;// 类型

	/**
	 * The type argument comes before the dates here, unlike the field order.
	 */
	public HM_QueryOperatingProFile(String token, int type, String begin, String end) {
		this.token = token;
		this.type = type;
		this.begin = begin;
		this.end = end;
	}

}
