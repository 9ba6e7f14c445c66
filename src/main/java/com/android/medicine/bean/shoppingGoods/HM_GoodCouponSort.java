/*
 * Parameters for moving a goods item between a previous and a next item, without a category id.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

public class HM_GoodCouponSort extends HttpParamsModel {

    public String branchProId;
    public String prevBranchProId;
    public String nextBranchProId;

    public HM_GoodCouponSort(String branchProId, String prevBranchProId, String nextBranchProId) {
        this.branchProId = branchProId;
        this.prevBranchProId = prevBranchProId;
        this.nextBranchProId = nextBranchProId;
    }
}
