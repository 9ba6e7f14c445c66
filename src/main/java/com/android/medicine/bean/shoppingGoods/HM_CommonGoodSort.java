/*
 * Parameters for moving a goods item within a category, given by the ids of its new neighbours
 * before and after.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：对商品的顺序进行调换排序，发送到后台处理
 */
public class HM_CommonGoodSort extends HttpParamsModel {
    public String branchProId;
    public String branchCategoryId;
    public String prevBranchProId;
    public String nextBranchProId;

    /**
     * All four ids are stored as given; nothing here checks whether a neighbour id is present.
     */
    public HM_CommonGoodSort(String branchProId, String branchCategoryId, String prevBranchProId, String nextBranchProId) {
        this.branchProId = branchProId;
        this.branchCategoryId = branchCategoryId;
        this.prevBranchProId = prevBranchProId;
        this.nextBranchProId = nextBranchProId;
    }
}
