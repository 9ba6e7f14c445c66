/*
 * Request parameters pairing a session token with a code for a promotion query, both set once in
 * the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryPromotion extends HttpParamsModel {
    public String token;
    public String code;

    public HM_QueryPromotion(String token, String code) {
        this.token = token;
        this.code = code;
    }
}
