/*
 * Request parameter with just a token, which must be passed to the only constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 查询全部客户分组
 */
public class HM_GetAllGroup extends HttpParamsModel {
    public String token;

    public HM_GetAllGroup(String token) {
        this.token = token;
    }
}
