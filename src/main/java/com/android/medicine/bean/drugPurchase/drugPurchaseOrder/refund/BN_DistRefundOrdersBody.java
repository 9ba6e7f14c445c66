/*
 * Response body of the after-sale order list, with one BN_DistRefundOrder per entry in list. The
 * list stays null when the response carries none.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description :售后
 */

public class BN_DistRefundOrdersBody extends MedicineBaseModelBody{
    private List<BN_DistRefundOrder> list;

    public List<BN_DistRefundOrder> getList() {
        return list;
    }

    public void setList(List<BN_DistRefundOrder> list) {
        this.list = list;
    }
}
