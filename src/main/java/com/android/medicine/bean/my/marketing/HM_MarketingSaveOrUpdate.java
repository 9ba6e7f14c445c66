/*
 * Parameter model carrying the token, activity id, title, content and image URL. All five are
 * filled together by one positional constructor of Strings.
 */
package com.android.medicine.bean.my.marketing;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingSaveOrUpdate extends HttpParamsModel {
	public String token;
	/**
	 * Stored exactly as passed, including null; this class does not tell a save apart from an
	 * update.
	 */
	public String activityId;
	public String title;
	public String content;
	public String imgUrl;

	public HM_MarketingSaveOrUpdate(String token, String activityId, String title, String content, String imgUrl) {
		this.token = token;
		this.activityId = activityId;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
	}
}
