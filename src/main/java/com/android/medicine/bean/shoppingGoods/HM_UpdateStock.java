/*
 * Parameters for setting one product's stock to an absolute int value.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateStock extends HttpParamsModel {

    /**
     * 商家编号
     */
    public String token;
    /**
     * 产品ID
     */
    public String proId;
    /**
     * 库存
     */
    public int stock;

    public HM_UpdateStock(String token, String proId, int stock) {
        this.token = token;
        this.proId = proId;
        // Stored as given, with no check for negative values.
        this.stock = stock;
    }
}
