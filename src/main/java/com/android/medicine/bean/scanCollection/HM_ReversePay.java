/*
 * Request parameters for reversing a payment, identified by its trade number, plus a token; both
 * are set in the constructor.
 */
package com.android.medicine.bean.scanCollection;

import com.android.devModel.HttpParamsModel;

public class HM_ReversePay extends HttpParamsModel {
    public String token;
    public String outTradeNo;

    public HM_ReversePay(String token, String outTradeNo) {
        this.token = token;
        this.outTradeNo = outTradeNo;
    }
}
