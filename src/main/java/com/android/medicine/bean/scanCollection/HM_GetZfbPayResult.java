/*
 * Request parameters for querying a Zfb payment result: a token and an order id, both set by the
 * constructor.
 */
package com.android.medicine.bean.scanCollection;

import com.android.devModel.HttpParamsModel;

public class HM_GetZfbPayResult extends HttpParamsModel {
    public String token;
    public String orderId;

    public HM_GetZfbPayResult(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;

    }
}
