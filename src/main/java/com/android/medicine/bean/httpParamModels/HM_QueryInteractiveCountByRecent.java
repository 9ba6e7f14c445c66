package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 按最近时段查询互动次数: type is the unit of the period (3 周, 2 月) and num how many of them,
 * e.g. "2","3" for the last three months.
 */
public class HM_QueryInteractiveCountByRecent extends HttpParamsModel {

	public String token;// 身份等令牌
	public String type;// 时段单位
	public String num;// 时段个数

	/**
	 * type and num are both Strings, so swapping them still compiles. Pass the unit first.
	 */
	public HM_QueryInteractiveCountByRecent(String token, String type, String num) {
		this.token = token;
		this.type = type;
		this.num = num;
	}
}
