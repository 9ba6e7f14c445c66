/*
 * Wraps the branch order query response around a single body. The String constructor passes its
 * info argument straight to the superclass constructor.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询门店订单
 *
 */
public class BN_PromotionOrderQueryBranch extends MedicineBaseModel {
    private BN_PromotionOrderQueryBranchBody body;

    public BN_PromotionOrderQueryBranch(){

    }

    public BN_PromotionOrderQueryBranch(String info){
        super(info);
    }

    public BN_PromotionOrderQueryBranchBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionOrderQueryBranchBody body) {
        this.body = body;
    }
}
