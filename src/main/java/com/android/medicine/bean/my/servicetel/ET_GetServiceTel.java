/*
 * Event type that hands a task id and a response body to ET_Base.
 */
package com.android.medicine.bean.my.servicetel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetServiceTel extends ET_Base {
    /**
     * The value is drawn at class load from a random UUID's hash, so it differs between app runs.
     * Compare against this field, never against a stored or hard-coded number.
     */
    public static final int TASKID_GET_SERVICE_TEL = UUID.randomUUID().hashCode(); // 客服电话

    public ET_GetServiceTel(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
