/*
 * Parameters for a product search by keyword and barcode, scoped by token.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**搜索产品
 * {
 "keyWord":"关键词",
 "token":"商家ID,等于1说明是平台",
 "barcode":"条码"

 */
public class HM_SearchProduct extends HttpParamsModel {
    public String token;
    public String keyWord;
    public String barcode;

    public HM_SearchProduct(String token, String keyWord, String barcode) {
        this.token = token;
        this.keyWord = keyWord;
        this.barcode = barcode;
    }
}
