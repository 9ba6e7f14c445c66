/*
 * Request parameters holding only a token, which the sole constructor requires.
 */
package com.android.medicine.bean.my.sign;

import com.android.devModel.HttpParamsModel;

public class HM_Sign extends HttpParamsModel {

    public String token;

    public HM_Sign(String token) {
        this.token = token;
    }
}
