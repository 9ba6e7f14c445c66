/*
 * Request parameters for filling in an order's logistics: order id, company id and code, and
 * waybill number. All four are public Strings set once in the constructor.
 */
package com.android.medicine.bean.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 填写物流信息
 */
public class HM_FillLogistics extends HttpParamsModel {
    public String orderId;
    public String expId;
    public String expCode;
    public String expNo;

    public HM_FillLogistics(String orderId, String expId, String expCode, String expNo) {
        this.orderId = orderId;
        this.expId = expId;
        this.expCode = expCode;
        this.expNo = expNo;
    }
}
