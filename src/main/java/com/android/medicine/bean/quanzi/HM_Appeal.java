/*
 * Request parameter model on HttpParamsModel with two public strings, a token and a reason.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 禁言申诉：reason 申诉理由
 */
public class HM_Appeal extends HttpParamsModel {

	public String token;
	public String reason;

	/**
	 * Stores both arguments as given, with no check for null or empty.
	 */
	public HM_Appeal(String token, String reason) {
		this.token = token;
		this.reason = reason;
	}
}
