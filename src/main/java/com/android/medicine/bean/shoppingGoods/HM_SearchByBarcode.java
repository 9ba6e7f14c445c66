/*
 * Parameters for a barcode lookup in either the platform library or a shop's own library.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：查询请求体
 {
 "barcode":"条码",
 "name":"名字(当名字为空时，表明携带的是产品编号）",
 "token":"商家ID，当为1时候，表示平台"
 }*/
public class HM_SearchByBarcode extends HttpParamsModel {
    public String barcode;
    public String token;
    public String name;
//平台自己库
    public HM_SearchByBarcode(String barcode, String token) {
        // Platform-library form: name stays null.
        this.barcode = barcode;
        this.token = token;
    }
    //药店自己的库
    public HM_SearchByBarcode(String barcode, String token, String name) {
        // Shop-library form: name is set as well.
        this.barcode = barcode;
        this.token = token;
        this.name = name;
    }
}
