/*
 * Request parameters for updating a member's card, holding the token, the member's userId and a
 * cardId.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 更新会员卡
 */
public class HM_UpdateVipCard extends HttpParamsModel {

	public String token;
	public String userId;
	public String cardId;

	public HM_UpdateVipCard(String token, String userId, String cardId) {
		this.token = token;
		this.userId = userId;
		this.cardId = cardId;
	}

}
