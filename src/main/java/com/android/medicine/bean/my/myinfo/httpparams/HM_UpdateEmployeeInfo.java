/*
 * Request parameters for an employee info update, built around the token.
 */
package com.android.medicine.bean.my.myinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateEmployeeInfo extends HttpParamsModel {

    public String token;
    public String name;
    public String mobile;
    public String alipay;
    public String wx;
    public String qq;
    public String headImg;
    public String bankName;
    public String bankCard;
    public String ic;
    public String icImgF;
    public String icImgB;

    /**
     * Only token is set here; every other field stays null until the caller assigns it directly.
     */
    public HM_UpdateEmployeeInfo(String token) {
        this.token = token;
    }
}
