/*
 * Request parameters for the store authentication query, holding only the phone token.
 */
package com.android.medicine.bean.auth;

import com.android.devModel.HttpParamsModel;

import java.io.Serializable;

/**门店认证查询*/
public class HM_StoreAuthInfo extends HttpParamsModel implements
		Serializable {

	private static final long serialVersionUID = -2349143198202851119L;
	//手机token
	public String token;

	/**
	 * Stores the token as given, without a null check.
	 */
	public HM_StoreAuthInfo(String token) {
		this.token = token;
	}
}
