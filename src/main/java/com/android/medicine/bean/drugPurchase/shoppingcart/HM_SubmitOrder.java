package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * Order submission; it carries the same delivery and invoice fields as HM_ConfirmOrder, plus
 * remark and payableAccounts.
 */
public class HM_SubmitOrder extends HttpParamsModel {

	public String token; // String 是 token
	public int channel = 1; // Int 否 1 不存在或不为1表示来源为惠民平台，所有接口以此作为APP/WEB接口的唯一标识
	public int deliveryType; // Int 是
	public String postAddressId; // String 否 收货地址id
	/**
	 * The item keys here are productId, count and promotionId, not the count and id keys used by
	 * the cart check and sync requests, so do not reuse that JSON.
	 */
	public String productsJson; // 购买的商品信息 格式：[{“productId”:”PR131112610789333”,”count”:2,”promotionId”:”12”},{“productId”:”PR131112610789334”,”count”:1,”promotionId”:”13”}]
	public int payType; // Int 是 支付方式 1:在线支付
	public int invoiceType; // Int 是 发票类型 1:普通发票;2:增值发票
	public String invoice; // String 是 发票抬头
	public String invoiceTitle; // String 是 发票内容
	public String remark; // String 否 备注信息
	/**
	 * The server compares this total with its own figure and rejects the order if they differ.
	 */
	public double payableAccounts; // 是 待结算的订单商品总计实付款金额，若与实际值不一致，则校验返回失败，客户端提示

	/**
	 * The argument order differs from the field order: payType comes after productsJson. Callers
	 * must follow the parameter list.
	 */
	public HM_SubmitOrder(String token, int deliveryType, String postAddressId, String productsJson, // 购买的商品信息 格式：[{“productId”:”PR131112610789333”,”count”:2,”promotionId”:”12”},{“productId”:”PR131112610789334”,”count”:1,”promotionId”:”13”}]
			int payType, int invoiceType, String invoice, String invoiceTitle, String remark, double payableAccounts) {
		this.token = token;
		this.payType = payType;
		this.deliveryType = deliveryType;
		this.postAddressId = postAddressId;
		this.productsJson = productsJson;

		this.invoiceType = invoiceType;
		this.invoice = invoice;
		this.invoiceTitle = invoiceTitle;

		this.remark = remark;
		this.payableAccounts = payableAccounts;
	}

}
