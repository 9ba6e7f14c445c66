/*
 * Event pairing a task id with a response body; pharmacistQueryId is a random UUID hash made at
 * class load, so it differs each run.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PharmacistQuery extends ET_Base {

    public static final int pharmacistQueryId = UUID.randomUUID().hashCode();

    public ET_PharmacistQuery(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
