/*
 * Request parameter carrying one barcode String, set by the only constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 按条形码查询商品
 */
public class HM_QueryProductByBarCode extends HttpParamsModel {
    public String barcode;

    public HM_QueryProductByBarCode(String barcode) {
        this.barcode = barcode;
    }
}
