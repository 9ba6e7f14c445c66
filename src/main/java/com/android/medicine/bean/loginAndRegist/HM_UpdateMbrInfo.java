/*
 * Request parameters with a public token plus optional nickName and expertise strings.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员资料修改
 */
public class HM_UpdateMbrInfo extends HttpParamsModel {

	public String token;
	/** 昵称 */
	public String nickName;
	/** 擅长领域（dicId，逗号分隔） */
	public String expertise;

	public HM_UpdateMbrInfo() {
	}

	/**
	 * Sets only the token. nickName and expertise stay null until assigned directly.
	 */
	public HM_UpdateMbrInfo(String token) {
		this.token = token;
	}
}
