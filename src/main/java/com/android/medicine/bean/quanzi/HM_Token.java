/*
 * Wraps only a token, for a request that needs no other parameter.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * token
 */
public class HM_Token extends HttpParamsModel {

	public String token;

	public HM_Token() {
	}

	public HM_Token(String token) {
		this.token = token;
	}
}
