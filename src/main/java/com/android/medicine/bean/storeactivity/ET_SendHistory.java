/*
 * Event type carrying a task id and body for send-history results; ET_Base handles both.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_SendHistory extends ET_Base {
    public ET_SendHistory(int taskId,
                          MedicineBaseModelBody body) {
        super(taskId, body);
    }

}
