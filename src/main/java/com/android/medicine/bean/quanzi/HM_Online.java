/*
 * Request parameter model on HttpParamsModel holding a token and an online flag string.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 在线状态 Y/N
 */
public class HM_Online extends HttpParamsModel {

	public String token;
	/**
	 * Kept as a String rather than a boolean, so nothing here restricts which value is sent.
	 */
	public String onlineFlag;

	public HM_Online() {
	}

	public HM_Online(String token, String onlineFlag) {
		this.token = token;
		this.onlineFlag = onlineFlag;
	}
}
