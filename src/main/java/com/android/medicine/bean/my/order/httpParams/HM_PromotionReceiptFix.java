/*
 * Holds the parameters for supplementing a payment record: an order ID, an image URL and a token.
 * Unlike HM_PromotionReceipt, the order field here is named orderId.
 */
package com.android.medicine.bean.my.order.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 补录收款记录接口 （推广通）
 */
public class HM_PromotionReceiptFix extends HttpParamsModel {
    public String orderId; // 订单号
    public String receiptImgUrl; // 图片地址
    public String token; // API返回

    public HM_PromotionReceiptFix(){

    }

    public HM_PromotionReceiptFix( String orderId, String receiptImgUrl, String token) {
        this.orderId = orderId;
        this.receiptImgUrl = receiptImgUrl;
        this.token = token;
    }
}
