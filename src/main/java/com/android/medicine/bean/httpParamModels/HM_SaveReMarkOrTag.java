/*
 * Request parameters for saving a customer's remark and tags, sent together with the session
 * token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 保存备注信息
 */

public class HM_SaveReMarkOrTag extends HttpParamsModel {

    public String tags;
    public String token;
    public String remark;
    public String customer;

    /**
     * Takes its arguments in the order token, customer, remark, tags, which differs from the order
     * the fields are declared in; callers must follow this parameter list.
     */
    public HM_SaveReMarkOrTag(String token, String customer, String remark, String tags) {
        this.tags = tags;
        this.token = token;
        this.remark = remark;
        this.customer = customer;
    }
}
