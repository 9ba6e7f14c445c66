/*
 * Holds an order number and a receipt image URL as parameters for supplementing a payment record.
 */
package com.android.medicine.bean.my.order.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 补录收款记录接口 （推广通）
 */
public class HM_PromotionReceipt extends HttpParamsModel {
    public String order; // 订单号
    public String receiptImgUrl; // 图片地址

    public HM_PromotionReceipt(){

    }

    public HM_PromotionReceipt(String order, String receiptImgUrl) {
        this.order = order;
        this.receiptImgUrl = receiptImgUrl;
    }
}
