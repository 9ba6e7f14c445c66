/*
 * Event type carrying a task id and response body for activity notices, both passed unchanged to
 * ET_Base.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_ActNotice extends ET_Base {

    public ET_ActNotice(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
