/*
 * Request parameters naming one order by orderId; the constructor sets that single public field.
 */
package com.android.medicine.bean.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 订单详情查询
 */
public class HM_QueryOrderDetail extends HttpParamsModel {
    public String orderId;

    public HM_QueryOrderDetail(String orderId) {
        this.orderId = orderId;
    }
}
