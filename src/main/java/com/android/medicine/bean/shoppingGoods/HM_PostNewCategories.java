/*
 * Parameters for setting the categories of one goods item.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：首页置顶药品体
 */
public class HM_PostNewCategories extends HttpParamsModel {
    public String branchProId;
    /**
     * One String holds the categories; any joining or splitting happens outside this class.
     */
    public String branchCategories;

    public HM_PostNewCategories(String branchProId, String branchCategories) {
        this.branchProId = branchProId;
        this.branchCategories = branchCategories;
    }
}
