/*
 * Holds a single token as HTTP request parameters, set once by the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 获取圈子置顶信息(id)
 *
 */
public class HM_QueryTopPostId extends HttpParamsModel {

	public String token;

	public HM_QueryTopPostId(String token) {
		super();
		this.token = token;
	}

}
