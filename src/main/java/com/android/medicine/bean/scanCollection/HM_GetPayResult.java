/*
 * Request parameters for querying a payment result: a token, a trade number and a trade source.
 * All are public fields set once in the constructor, with no checks.
 */
package com.android.medicine.bean.scanCollection;

import com.android.devModel.HttpParamsModel;

public class HM_GetPayResult extends HttpParamsModel{

    public String token;
    public String outTradeNo;
    public String tradeSource;

    public HM_GetPayResult(String token, String outTradeNo, String tradeSource) {
        this.token = token;
        this.outTradeNo = outTradeNo;
        this.tradeSource = tradeSource;
    }
}
