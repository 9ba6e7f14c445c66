/*
 * Response body of the order list request, where distOrders holds one BN_DistOrderListInfo per
 * order. Nothing initialises the list, so it is null when the response carries none.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description : 医药馆 订单
 */

public class BN_DrugPurchaseOrderBody extends MedicineBaseModelBody{
   private List<BN_DistOrderListInfo> distOrders;

    public List<BN_DistOrderListInfo> getDistOrders() {
        return distOrders;
    }

    public void setDistOrders(List<BN_DistOrderListInfo> distOrders) {
        this.distOrders = distOrders;
    }
}
