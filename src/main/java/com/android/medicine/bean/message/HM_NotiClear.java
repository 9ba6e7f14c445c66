/*
 * Request parameter model carrying a token and an integer type, both public and set by the
 * constructor.
 */
package com.android.medicine.bean.message;

import com.android.devModel.HttpParamsModel;

public class HM_NotiClear extends HttpParamsModel {

    public String token;

    public int type;


    public HM_NotiClear(String token, int type){
        this.token = token;
        this.type = type;
    }

}
