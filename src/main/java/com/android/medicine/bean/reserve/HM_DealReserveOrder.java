/*
 * Request parameters pairing a token with an orderId, both set once by the constructor.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_DealReserveOrder extends HttpParamsModel {
    public String token;
    public String orderId;

    public HM_DealReserveOrder(  String token,  String orderId

    ) {
        this.token = token;
        this.orderId = orderId;
    }
}
