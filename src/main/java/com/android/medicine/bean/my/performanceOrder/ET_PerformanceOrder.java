/*
 * Event pairing a task id with a response body; it defines no task id of its own, so callers
 * supply one.
 */
package com.android.medicine.bean.my.performanceOrder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PerformanceOrder extends ET_Base {

    public ET_PerformanceOrder(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
