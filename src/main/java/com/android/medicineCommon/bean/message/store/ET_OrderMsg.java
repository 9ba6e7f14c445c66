/*
 * Event carrying an order message response; six task ids name the request: full list, delete,
 * read, two Dist lists and the red point update.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.UUID;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_OrderMsg extends ET_Base {
    /**
     * Each id is a random hash computed once per process, so values change across runs and cannot
     * be saved and compared later.
     */
    public static final int TASKID_GET_ORDERALL = UUID.randomUUID().hashCode();
    public static final int TASKID_DEL_ORDER = UUID.randomUUID().hashCode();
    public static final int TASKID_READ_ORDER = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_DISTREFUND_ORDERALL = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_DISTORDERALL = UUID.randomUUID().hashCode();
    public static final int TASKID_UPDATE_ORDER_RED_POINT = UUID.randomUUID().hashCode();


    public ET_OrderMsg(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);
    }
}
