/*
 * Login request parameters holding an account and a password as public strings, set through the
 * constructor.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

/**
 * 登陆
 */
public class HM_LoginForReserve extends HttpParamsModel {
    public String account; //手机号码
    public String password;
    public HM_LoginForReserve(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
