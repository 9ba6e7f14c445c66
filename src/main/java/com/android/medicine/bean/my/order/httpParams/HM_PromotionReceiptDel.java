/*
 * Holds the order number as the single parameter for deleting a payment record.
 */
package com.android.medicine.bean.my.order.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 删除收款记录接口 （推广通）
 */
public class HM_PromotionReceiptDel extends HttpParamsModel {
    public String order; // 订单号

    public HM_PromotionReceiptDel(){

    }

    public HM_PromotionReceiptDel( String order) {
        this.order = order;
    }
}
