/*
 * Reply body carrying the reminder task list. reminder stays null until it is set or filled from a
 * reply.
 */
package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 提醒任务列表
 */
public class BN_PushTaskBody extends MedicineBaseModelBody {
    private List<BN_PushTask> reminder;

    public List<BN_PushTask> getReminder() {
        return reminder;
    }

    public void setReminder(List<BN_PushTask> reminder) {
        this.reminder = reminder;
    }
}
