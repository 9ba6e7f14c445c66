/*
 * Parameters for counting interactions between two dates.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryInteractiveCountByDate  extends HttpParamsModel{

	public String token;// 身份等令牌
	public String begin;// 开始时间 字符串，格式为yyyy-mm-dd
	public String end;// 结束时间 字符串，格式为yyyy-mm-dd
	
	/**
	 * beginTime and endTime are stored as begin and end without any format check.
	 */
	public HM_QueryInteractiveCountByDate(String token,String beginTime,String endTime) {
		this.token = token;
		begin = beginTime;
		end = endTime;
	}

	
}
