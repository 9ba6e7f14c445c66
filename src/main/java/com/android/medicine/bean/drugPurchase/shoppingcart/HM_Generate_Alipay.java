/*
 * Request parameters held in three public fields, which the only constructor fills from its
 * arguments in the order token, orderId, source; the base is HttpParamsModel.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 生成支付宝支付信息的请求参数
 */
public class HM_Generate_Alipay extends HttpParamsModel {

    public String token;
    public String orderId;
    public int source;//订单来源

    public HM_Generate_Alipay(String token, String orderId, int source) {
        this.token = token;
        this.orderId = orderId;
        this.source = source;
    }
}
