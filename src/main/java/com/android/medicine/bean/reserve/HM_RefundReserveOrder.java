/*
 * Refund request parameters: token, orderId, refundAmount and a remark. The amount is held as a
 * string, so no numeric check happens here.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_RefundReserveOrder extends HttpParamsModel {
    public String token;
    public String orderId;
    public String refundAmount;
    public String remark;



    public HM_RefundReserveOrder(  String token,  String orderId,  String refundAmount, String remark

    ) {
        this.token = token;
        this.orderId = orderId;
        this.refundAmount = refundAmount;
        this.remark = remark;
    }
}
