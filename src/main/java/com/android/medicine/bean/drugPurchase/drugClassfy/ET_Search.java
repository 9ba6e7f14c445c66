/*
 * Event type that carries a task id and an HTTP response body for search results, passing both to
 * ET_Base.
 */
package com.android.medicine.bean.drugPurchase.drugClassfy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Search extends ET_Base {

    public ET_Search(int taskID, MedicineBaseModelBody httpResponse) {
        super(taskID, httpResponse);
    }

    /**
     * Built from a random UUID when the class loads, so the number changes between runs; match
     * against this constant, never against a stored literal.
     */
    public static final int TASKID_SEARCHASSOCIATE = UUID.randomUUID().hashCode();
}
