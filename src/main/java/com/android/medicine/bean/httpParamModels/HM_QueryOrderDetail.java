/*
 * Request parameters for fetching one order's details. The constructor fills the token, the order
 * id and the numeric order type, all held in public fields.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 我的订单详情
 */
public class HM_QueryOrderDetail extends HttpParamsModel {
    public String token;
    public String orderId;
    public int type;//订单类型 1-普通订单，2-电子发票订单，3-秒约，20-拼团

    public HM_QueryOrderDetail(String token, String orderId, int type) {
        this.token = token;
        this.orderId = orderId;
        this.type = type;
    }

}
