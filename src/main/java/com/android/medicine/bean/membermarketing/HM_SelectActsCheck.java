/*
 * Check request for a chosen activity, holding the token, the branch product ids as one string,
 * the title and a day value; in the constructor, title comes after branchProIds.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

public class HM_SelectActsCheck extends HttpParamsModel{
	/**
	 * 活动名称
	 */
	public String title;
	public String branchProIds;
	public String day;
	/**
	 * 用戶token
	 */
	public String token;

	public HM_SelectActsCheck(String token,String branchProIds,String title,String day) {
		this.title = title;
		this.token = token;
		this.branchProIds = branchProIds;
		this.day = day;
	}
	
	
}
