/*
 * Check request for a chosen member interaction, holding the token, dmId, title and a day value,
 * in that constructor order.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

public class HM_SelectDmsCheck extends HttpParamsModel{
	/**
	 * 名称
	 */
	public String title;
	/**
	 * 会员互动ID
	 */
	public String dmId;
	public String day;
	/**
	 * 用戶token
	 */
	public String token;

	public HM_SelectDmsCheck(String token,String dmId,String title,String day) {
		this.token = token;
		this.dmId = dmId;
		this.title = title;
		this.day = day;
	}

}
