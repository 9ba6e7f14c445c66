/*
 * Response body for the order-history query. It adds the orders list to the base body's status
 * fields. FG_OrderHistoryList reads it after checking apiStatus, and the list may be null.
 */
package com.android.medicine.activity.mycustomer.orderhistory.paramModel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_OrderHistoryQueryBody extends MedicineBaseModelBody{
    private ArrayList<BN_OrderHistoryQueryList> orders;

    public ArrayList<BN_OrderHistoryQueryList> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<BN_OrderHistoryQueryList> orders) {
        this.orders = orders;
    }
}
