/*
 * Carries the feedback request as public fields that are set once in the constructor.
 */
package com.android.medicine.bean.my.feedback.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 意见反馈：内容、来源（6 门店端）、类型（1 意见反馈）、联系方式
 */
public class HM_SubmitFeedback extends HttpParamsModel {
	public String token;
	public String content;
	public int source;
	public int type;
	public String contact;

	/**
	 * source and type are both ints and sit next to each other, so swapping them compiles without
	 * error but sends the wrong codes.
	 */
	public HM_SubmitFeedback(String token, String content, int source, int type, String contact) {
		this.token = token;
		this.content = content;
		this.source = source;
		this.type = type;
		this.contact = contact;
	}
}
