/*
 * Request parameters for fetching the tag list, holding only the session token given to the
 * constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 获取商圈标签列表
 */
public class HM_SalesProductTagQuery extends HttpParamsModel {
    public String token;

    public HM_SalesProductTagQuery(String token) {
        this.token = token;
    }
}
