/*
 * Request parameter model on HttpParamsModel holding a token, an id and a viewMe string.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子用户信息
 */
public class HM_MyInfo extends HttpParamsModel {

	public String token;
	public String id;
	public String viewMe;

	/**
	 * All three fields stay null until assigned.
	 */
	public HM_MyInfo() {
	}

	public HM_MyInfo(String token, String id, String viewMe) {
		this.token = token;
		this.id = id;
		this.viewMe = viewMe;
	}
}
