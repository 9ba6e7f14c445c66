/*
 * Event carrying an order-history response body. orderQueryId is picked at random once, when the
 * class loads, and is used to pair both success and error events with the query.
 */
package com.android.medicine.activity.mycustomer.orderhistory.paramModel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_OrderHistoryQuery extends ET_Base {
    public static final int orderQueryId = UUID.randomUUID().hashCode();

    public ET_OrderHistoryQuery(int taskId, MedicineBaseModelBody httpRestultBody) {
        super(taskId, httpRestultBody);
    }
}
