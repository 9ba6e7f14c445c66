/*
 * Holds the body of the branch order response as a list of order entries, returned exactly as it
 * was set.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询门店订单
 */
public class BN_PromotionOrderQueryBranchBody extends MedicineBaseModelBody {
    private List<BN_PromotionOrderQueryBranchBodyList> list;

    public void setList(List<BN_PromotionOrderQueryBranchBodyList> list) {
        this.list = list;
    }

    public List<BN_PromotionOrderQueryBranchBodyList> getList() {

        return list;
    }
}
