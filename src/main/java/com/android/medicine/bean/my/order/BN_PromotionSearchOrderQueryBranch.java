/*
 * Wraps the search variant of the branch order response. It reuses
 * BN_PromotionOrderQueryBranchBody, so search results and plain query results share one list
 * structure.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询门店订单
 */
public class BN_PromotionSearchOrderQueryBranch extends MedicineBaseModel {
    private BN_PromotionOrderQueryBranchBody body;

    public BN_PromotionSearchOrderQueryBranch(){

    }

    public BN_PromotionSearchOrderQueryBranch(String info){
        super(info);
    }

    public BN_PromotionOrderQueryBranchBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionOrderQueryBranchBody body) {
        this.body = body;
    }
}
