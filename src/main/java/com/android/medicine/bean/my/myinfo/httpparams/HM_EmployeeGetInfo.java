/*
 * Request parameters made of a single token field, set by the constructor.
 */
package com.android.medicine.bean.my.myinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_EmployeeGetInfo extends HttpParamsModel {

    public String token;

    public HM_EmployeeGetInfo(String token) {
        this.token = token;
    }
}
