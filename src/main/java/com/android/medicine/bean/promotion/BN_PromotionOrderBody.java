/*
 * Response body wrapping the BN_PromotionOrder entries in orderList, which stays null until
 * setOrderList is called.
 */
package com.android.medicine.bean.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PromotionOrderBody extends MedicineBaseModelBody {
    private List<BN_PromotionOrder> orderList;

    public List<BN_PromotionOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<BN_PromotionOrder> orderList) {
        this.orderList = orderList;
    }
}
