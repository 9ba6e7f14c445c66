/*
 * Request for member categories that sends only the session token.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 营销查询会员分类
 */
public class HM_Membermarketing extends HttpParamsModel {
	public String token;

	public HM_Membermarketing(String tk) {
		token = tk;
	}
}
