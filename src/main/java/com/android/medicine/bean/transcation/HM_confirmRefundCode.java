/*
 * Request parameters that pair a token with one refund order id for the refund-code confirmation
 * step.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_confirmRefundCode extends HttpParamsModel {

    /**
     * 医生登陆产生的token
     */
    public String token;

    /**
     * 退款单id
     */
    public String refundOrderId;


    public HM_confirmRefundCode(String token, String refundOrderId) {
        this.token = token;
        this.refundOrderId = refundOrderId;
    }
}
