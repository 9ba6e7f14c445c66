/*
 * Request parameter holding one token; the no-arg constructor leaves it null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 校验token
 */
public class HM_CheckToken extends HttpParamsModel {

	public String token;

	public HM_CheckToken() {
	}

	public HM_CheckToken(String token) {
		this.token = token;
	}
}
