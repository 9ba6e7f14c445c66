/*
 * Request parameter model holding just a token, set by the constructor.
 */
package com.android.medicine.bean.message;

import com.android.devModel.HttpParamsModel;

public class HM_BranchNotice extends HttpParamsModel{

    public String token;

    public HM_BranchNotice(String token){

        this.token = token;
    }
}
