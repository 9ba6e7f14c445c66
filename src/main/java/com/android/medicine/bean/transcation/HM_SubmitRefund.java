/*
 * Request parameters to submit a refund on one order: the token, order id, refund amount and
 * reason.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

import java.math.BigDecimal;

public class HM_SubmitRefund extends HttpParamsModel{
	
	public String token;		//token 令牌
	public String orderId;		//订单id
	public BigDecimal amount;	//金额
	public String remark;		//原因
	
	/**
	 * amount is a BigDecimal, so the exact decimal money value is kept.
	 */
	public HM_SubmitRefund(String token, String orderId, BigDecimal amount, String remark) {
		this.token = token;
		this.orderId = orderId;
		this.amount = amount;
		this.remark = remark;
	}
}
