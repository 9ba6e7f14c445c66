/*
 * Request parameters for querying a customer's orders in this shop: the caller's token and the
 * customer's passport id, both as public fields.
 */
package com.android.medicine.activity.mycustomer.orderhistory.paramModel;

import com.android.devModel.HttpParamsModel;

/**
 * 查询客户在本店的订单
 */
public class HM_OrderHistoryQuery extends HttpParamsModel {
    public String token;
    public String passportId;

    public HM_OrderHistoryQuery(String token, String passportId) {
        this.token = token;
        this.passportId = passportId;
    }
}
