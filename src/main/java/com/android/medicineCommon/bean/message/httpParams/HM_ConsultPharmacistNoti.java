/*
 * Single-field parameter object carrying the login token for the coupon notification fetch.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 取优惠券通知消息的参数：登录的 token。
 */
public class HM_ConsultPharmacistNoti extends HttpParamsModel {
    public String token;

    public HM_ConsultPharmacistNoti(String token) {
        this.token = token;
    }
}
