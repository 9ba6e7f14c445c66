/*
 * Single-field parameter object carrying the login token for the consultation poll.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 轮询咨询列表的参数：登录的 token。
 */
public class HM_ConsultCustomer extends HttpParamsModel {
    public String token;

    public HM_ConsultCustomer(String token) {
        this.token = token;
    }
}
