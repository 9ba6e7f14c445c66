/*
 * Request parameters for a scan collection: a token, an amount and an auth code. The amount is a
 * String, so the caller decides how it is formatted.
 */
package com.android.medicine.bean.scanCollection;

import com.android.devModel.HttpParamsModel;

public class HM_ScanCollection extends HttpParamsModel {
    public String token;
    public String orderAmount;
    public String authCode;

    public HM_ScanCollection(String token, String orderAmount, String authCode) {
        this.token = token;
        this.orderAmount = orderAmount;
        this.authCode = authCode;
    }
}
