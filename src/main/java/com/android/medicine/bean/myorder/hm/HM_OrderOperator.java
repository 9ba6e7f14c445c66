/*
 * Request parameters for an operation on one order, which is named by orderCode, with the int
 * orderOperator choosing the operation. The only constructor takes all five values, so
 * rejectReason and confirmCode must be supplied on every call.
 */
package com.android.medicine.bean.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 订单操作（接单、拒单、取消、确认等）
 */
public class HM_OrderOperator extends HttpParamsModel {
    public String token;
    public String orderCode;
    public int orderOperator;
    public String rejectReason;
    public String confirmCode;

    public HM_OrderOperator(String token, String orderCode, int orderOperator, String rejectReason, String confirmCode) {
        this.token = token;
        this.orderCode = orderCode;
        this.orderOperator = orderOperator;
        this.rejectReason = rejectReason;
        this.confirmCode = confirmCode;
    }
}
