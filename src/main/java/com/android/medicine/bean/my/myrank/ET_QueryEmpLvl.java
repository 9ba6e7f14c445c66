/*
 * Event pairing a task id with a response body; its task id is a random UUID hash taken at class
 * load, so it changes every run.
 */
package com.android.medicine.bean.my.myrank;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_QueryEmpLvl extends ET_Base {

    public static final int TASKID_QUERYEMPLVL = UUID.randomUUID().hashCode();

    public ET_QueryEmpLvl(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
