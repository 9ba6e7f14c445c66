/*
 * Event that carries a membership-card response. Its task id is compared with TASK_GET_VIPCARD or
 * TASKID_UPDATE_VIPCARD to tell the two requests apart.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 会员ET  */
public class ET_Vipcard extends ET_Base {

    public static int TASK_GET_VIPCARD =UUID.randomUUID().hashCode();

    public static int TASKID_UPDATE_VIPCARD =UUID.randomUUID().hashCode();

    public ET_Vipcard(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
