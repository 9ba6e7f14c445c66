/*
 * Request parameters for a voucher detail query: coupon id, session token and city. The
 * constructor sets them after the base class's no-argument constructor runs.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 电子券详情
 */
public class HM_VoucherDetail extends HttpParamsModel {
    public String couponId;
    public String token;
    public String city;

    public HM_VoucherDetail(String couponId, String token, String city) {
        super();
        this.couponId = couponId;
        this.token = token;
        this.city = city;
    }

}
