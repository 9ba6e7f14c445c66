/*
 * Request parameters for handling one refund order: the token, the refund order id and an audit
 * remark.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_DealRefund extends HttpParamsModel {

    public String token;
    /**
     * 退款单id
     */
    public String refundOrderId;

    /**
     * 拒绝原因
     */
    public String auditRemark;

    /**
     * Stores the three arguments exactly as passed, with no checks.
     */
    public HM_DealRefund(String token, String refundOrderId, String auditRemark) {
        this.token = token;
        this.refundOrderId = refundOrderId;
        this.auditRemark = auditRemark;
    }
}
