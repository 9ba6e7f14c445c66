/*
 * Parameters for changing one product's status, given as a plain int code.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateStatus extends HttpParamsModel {

    /**
     * 商家编号
     */
    public String token;
    /**
     * 产品ID
     */
    public String proId;
    /**
     * 状态: 1正常；2禁用； 3下架
     */
    public int status;


    public HM_UpdateStatus(String token, String proId, int status) {
        this.token = token;
        this.proId = proId;
        // The int is stored without a range check against the documented codes.
        this.status = status;
    }
}
