/*
 * Parameter object with one token field; the empty constructor leaves token null.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子新消息查询
 */
public class HM_QZNewMsg extends HttpParamsModel {

	public String token;

	public HM_QZNewMsg() {
	}

	public HM_QZNewMsg(String token) {
		this.token = token;
	}
}
