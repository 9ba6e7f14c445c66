/*
 * Event type pairing a task id with a store comment response body, both passed straight to
 * ET_Base.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_StoreComment extends ET_Base {

    public ET_StoreComment(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
