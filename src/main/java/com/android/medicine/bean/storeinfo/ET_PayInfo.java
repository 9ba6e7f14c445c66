/*
 * Event that carries the payment-info response. TASK_GET_PAY, a random UUID hash, marks which
 * request the event answers.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PayInfo extends ET_Base {
    public ET_PayInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
   public static int TASK_GET_PAY = UUID.randomUUID().hashCode();
}
