/*
 * Event type that passes a task id and a response body to ET_Base, with one task id constant for a
 * picture information check.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_StoreRegister extends ET_Base {
    /**
     * Taken from a random UUID's hash when the class loads, so its value changes between runs.
     */
    public static final int TASKID_CHECK_PIC_INFIRMATION = UUID.randomUUID().hashCode();
    public ET_StoreRegister(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
