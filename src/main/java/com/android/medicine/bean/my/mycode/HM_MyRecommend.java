/*
 * Request parameters holding only the token, set once by the constructor.
 */
package com.android.medicine.bean.my.mycode;

import com.android.devModel.HttpParamsModel;

public class HM_MyRecommend extends HttpParamsModel {
    public String token;

    public HM_MyRecommend(String token) {
        this.token = token;
    }
}
