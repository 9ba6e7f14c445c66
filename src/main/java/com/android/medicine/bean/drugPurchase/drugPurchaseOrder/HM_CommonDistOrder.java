/*
 * Request parameters naming one order by orderId together with the caller's token, for order calls
 * that need no other input.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 通用
 */

public class HM_CommonDistOrder extends HttpParamsModel {
    public String token;

    public String orderId;



    public HM_CommonDistOrder(String token, String orderId) {
        this.token = token;
        this.orderId = orderId;
    }
}
