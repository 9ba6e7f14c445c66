/*
 * Event that hands a task id and a response body straight to ET_Base; TASKID_SIGN is the hash of a
 * random UUID, so it changes on every run.
 */
package com.android.medicine.bean.my.sign;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Sign extends  ET_Base  {

    public static final int TASKID_SIGN = UUID.randomUUID().hashCode();

    public ET_Sign(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
