/*
 * Pairs a token with a message type for one request. The type is kept as a String, not as an int.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子消息 type 1 评论 2 赞 3 @我 99 系统
 */
public class HM_QuanziMsg extends HttpParamsModel {

	public String token;
	public String type;

	public HM_QuanziMsg() {
	}

	public HM_QuanziMsg(String token, String type) {
		this.token = token;
		this.type = type;
	}
}
