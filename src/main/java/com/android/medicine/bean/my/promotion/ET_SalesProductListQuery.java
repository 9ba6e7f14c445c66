/*
 * Event carrying a sales product list query response and its task id, both passed straight to
 * ET_Base.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_SalesProductListQuery extends ET_Base {

    public ET_SalesProductListQuery(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
