/*
 * Parameters for attaching a proof-of-purchase image to an order.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 订单更新成交证明接口
 */
public class HM_OrderUploadInvoice extends HttpParamsModel {

	public String orderId; // 订单ID
	/**
	 * Despite the Url in its name, this field holds the image data itself.
	 */
	public String invoiceUrl; // base64编码的图片

	public HM_OrderUploadInvoice(String orderId, String invoiceUrl) {
		this.orderId = orderId;
		this.invoiceUrl = invoiceUrl;
	}

}
