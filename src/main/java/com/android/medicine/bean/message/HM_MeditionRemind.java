/*
 * Request parameter model holding a token and a day string, both set by the constructor and
 * publicly mutable.
 */
package com.android.medicine.bean.message;

import com.android.devModel.HttpParamsModel;

public class HM_MeditionRemind extends HttpParamsModel {
    public String token;
    public String day;

    public HM_MeditionRemind(String token, String day){
        this.token = token;
        this.day = day;
    }

}
