/*
 * Event carrying a branch notice response, tagged by one of two task ids.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.UUID;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_BranchNotice extends ET_Base {
    /**
     * Random hashes made at class load; compare them with these constants, never with stored
     * numbers.
     */
    public static final int TASKID_GET_NOTICEALL = UUID.randomUUID().hashCode();
    public static final int TASKID_UPDATE_NOTICE = UUID.randomUUID().hashCode();


    public ET_BranchNotice(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
