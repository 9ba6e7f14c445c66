/*
 * Event carrying a task id and an optional server response for order list work. TASKID_REFERSH is
 * the hash of a random UUID taken at class load, so it differs each run and only matches events
 * within one run.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description : 药品采购
 */

public class ET_DistOrder extends ET_Base{
    public static final int TASKID_REFERSH = UUID.randomUUID().hashCode();



    public ET_DistOrder(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    public ET_DistOrder(int taskId) {
        this.taskId = taskId;
    }
}
