/*
 * Request parameters carrying just the token given to the constructor.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.devModel.HttpParamsModel;

public class HM_QueryEmployees extends HttpParamsModel {
    public String token;

    public HM_QueryEmployees(String token) {
        this.token = token;
    }
}
