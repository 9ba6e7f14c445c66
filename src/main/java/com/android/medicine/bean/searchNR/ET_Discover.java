/*
 * Event type that pairs a task id with a MedicineBaseModelBody result through ET_Base, with one id
 * constant for each discover search request kind.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Discover extends ET_Base {
    /**
     * Each id is the hash of a fresh random UUID made when the class loads, so the values change
     * on every app start; compare them only against these constants at runtime, and never store or
     * hard-code them.
     */
    public static final int TASKID_DISCOVERSEARCHHOTWORD = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHASSOCIATE = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHDISCOVER = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHDISEASE = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHPROBLEM = UUID.randomUUID().hashCode();
    public static final int TASKID_TRAIN = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHPRODUCT = UUID.randomUUID().hashCode();
    public static final int TASKID_DISCOVERSEARCHSPM = UUID.randomUUID().hashCode();

    public ET_Discover(int taskId, MedicineBaseModelBody result) {
        super(taskId, result);
    }
}
