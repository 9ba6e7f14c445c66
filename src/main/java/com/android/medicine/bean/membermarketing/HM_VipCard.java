/*
 * Request for member cards that sends the token and an isValid filter as a string.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 查询会员卡
 */
public class HM_VipCard extends HttpParamsModel {

	public String token;
	public String isValid;
	

	public HM_VipCard(String token, String isValid) {
		this.token = token;
		this.isValid = isValid;
	}

}
