/*
 * Event type carrying a task id and a response body for branch query and update tasks.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Branch extends ET_Base {

    /**
     * Random UUID hashes fixed at class load; compare against these constants, never against
     * stored numbers.
     */
    public static final int TASK_BRANCH_UPDATE = UUID.randomUUID().hashCode();
    public static final int TASK_BRANCH_QUERY = UUID.randomUUID().hashCode();
    public static final int TASK_BRANCH_UPDATE_MOBILE = UUID.randomUUID().hashCode();

    public ET_Branch(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
