/*
 * Event for store info. TASK_REFRESH_PAGE is final, so unlike the other task ids here it can't be
 * reassigned after class load.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_StoreInfo extends ET_Base {

    public ET_StoreInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    public static final int TASK_REFRESH_PAGE=UUID.randomUUID().hashCode();
}
