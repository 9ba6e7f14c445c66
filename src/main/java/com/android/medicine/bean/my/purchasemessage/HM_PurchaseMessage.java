package com.android.medicine.bean.my.purchasemessage;

import com.android.devModel.HttpParamsModel;

/** 
 * 描述：采购发票实体类
 */

public class HM_PurchaseMessage extends HttpParamsModel {

	/**
	 *  参数列表：
	 登录用户票据
	 发票类型：PLAIN_INVOICE，普通发发票；VAT_INVOICE，增值税发票
	 发票内容
	 发票抬头
	 @param token 登录用户票据
	 @param invoiceType  ；类型:0-采购员发票管理 1-订单发票管理
	 @param invoice 发票内容
	 @param invoiceTitle    发票抬头
	 */
	public String token;
	/**
	 * Sent as an int. The existing doc lists 0 and 1 as the meanings.
	 */
	public int invoiceType;
	public String invoice;
	public String invoiceTitle;

	/**
	 * Values are stored as given, with no validation.
	 */
	public HM_PurchaseMessage(String token, int invoiceType, String invoice, String invoiceTitle) {
		this.token = token;
		this.invoiceType = invoiceType;
		this.invoice = invoice;
		this.invoiceTitle = invoiceTitle;
	}

}
