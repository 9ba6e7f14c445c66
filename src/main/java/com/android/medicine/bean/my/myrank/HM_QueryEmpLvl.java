/*
 * Request parameters holding only the token passed to the constructor.
 */
package com.android.medicine.bean.my.myrank;

import com.android.devModel.HttpParamsModel;

public class HM_QueryEmpLvl extends HttpParamsModel{
    public String token;

    public HM_QueryEmpLvl(String token) {
        this.token = token;
    }
}
