/*
 * Parameters for pinning a goods item, optionally within a shop category.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述： 顶置商品
 */
public class HM_CommProductTop extends HttpParamsModel{

    public String branchCategoryId;
    public String branchProId;

    public HM_CommProductTop(String branchCategoryId, String branchProId) {
        this.branchCategoryId = branchCategoryId;
        this.branchProId = branchProId;
    }

    /**
     * This form leaves branchCategoryId null and sets only the item id.
     */
    public HM_CommProductTop(String branchProId) {
        this.branchProId = branchProId;
    }
}
