/*
 * Event pairing a task id with a response body; its one task id is a random UUID hash made at
 * class load and differs each run.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_QueryEmployees extends ET_Base {

    public static final int TASKID_QUERYEMPLOYEES = UUID.randomUUID().hashCode();

    public ET_QueryEmployees(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
