/*
 * Request parameters for checking member filter conditions, holding sex, category, a field code
 * with its value, and an optional min and max range.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 检查会员筛选条件
 */

public class HM_SelectMemberCheck extends HttpParamsModel {

	/**
	 * 会员性别
	 */
	public String sex;

	/**
	 * 范围下限
	 */
	public String min;
	/**
	 * 范围上限
	 */
	public String max;

	/**
	 * 筛选字段
	 */
	public int field;

	/**
	 * 筛选值
	 */
	public int value;

	/**
	 * 会员分类ID
	 */
	public String ncd;

	/**
	 * 用戶token
	 */
	public String token;

	/**
	 * The constructor does not take min and max, so they stay null unless assigned directly after
	 * construction.
	 */
	public HM_SelectMemberCheck(String token, String sex, String ncd,
			int field, int value) {
		this.token = token;
		this.sex = sex;
		this.field = field;
		this.value = value;
		this.ncd = ncd;
	}

}
