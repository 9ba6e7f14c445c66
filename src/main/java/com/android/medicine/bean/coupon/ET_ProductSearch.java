/*
 * Event type that forwards a task id and body unchanged to the ET_Base constructor.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_ProductSearch extends ET_Base {

    public ET_ProductSearch(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
