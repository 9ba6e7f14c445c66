/*
 * Event carrying a response for the MeditionRemind requests, tagged by one of four task ids.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.UUID;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_MeditionRemind extends ET_Base {
    public static final int TASKID_GET_MEDITIONREMIND_LIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_ALL_MEDITIONREMIND = UUID.randomUUID().hashCode();
    /**
     * Distinct from ET_OrderMsg.TASKID_READ_ORDER despite the same name, since each is its own
     * random hash; match against this class's constant.
     */
    public static final int TASKID_READ_ORDER = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER = UUID.randomUUID().hashCode();


    public ET_MeditionRemind(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
