/*
 * Request parameter with one proId, set by the only constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 按商品 id 查询商品详情。
 */
public class HM_QueryProductDetail extends HttpParamsModel {
    public String proId;

    public HM_QueryProductDetail(String proId) {
        this.proId = proId;
    }
}
