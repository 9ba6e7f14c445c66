/*
 * Same shape as HM_Generate_Alipay: public token, orderId and source fields, filled by the only
 * constructor in that order.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 生成微信支付信息的请求参数
 */
public class HM_Generate_Weixin extends HttpParamsModel {

    public String token;
    public String orderId;
    public int source;//订单来源

    public HM_Generate_Weixin(String token, String orderId, int source) {
        this.token = token;
        this.orderId = orderId;
        this.source = source;
    }
}
