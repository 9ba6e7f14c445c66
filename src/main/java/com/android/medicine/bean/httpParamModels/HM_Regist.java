/*
 * Registration request parameters. The constructor copies mobile, account, password, code and
 * group id into public fields, in the same order as its arguments.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_Regist extends HttpParamsModel {
    public String mobile;
    public String account;
    public String password;
    public String code;
    public String groupId;

    public HM_Regist(String mobile, String account, String password, String code, String groupId) {
        this.mobile = mobile;
        this.account = account;
        this.password = password;
        this.code = code;
        this.groupId = groupId;
    }
}
