/*
 * Request parameters for querying a payment result by outTradeNo.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 支付结果查询的请求参数
 */

public class HM_AlipayInfoResult extends HttpParamsModel {

    public int tradeSource;
    public String outTradeNo;

    public HM_AlipayInfoResult(String outTradeNo) {
        // tradeSource is fixed at 1 for every instance; the constructor offers no way to choose
        // another value.
        this.tradeSource = 1;
        this.outTradeNo = outTradeNo;
    }
}
