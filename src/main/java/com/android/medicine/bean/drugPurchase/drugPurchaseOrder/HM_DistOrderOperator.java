/*
 * Request parameters for acting on one order: token, orderId and an operate code chosen by the
 * caller. The constructor does not set cancelReason, so it stays null unless assigned afterwards.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 订单操作
 */

public class HM_DistOrderOperator extends HttpParamsModel {
    public String token;

    public String orderId;
    public int operate;//操作类型
    public String cancelReason;


    public HM_DistOrderOperator(String token, String orderId, int operate) {
        this.token = token;
        this.orderId = orderId;
        this.operate = operate;
    }
}
