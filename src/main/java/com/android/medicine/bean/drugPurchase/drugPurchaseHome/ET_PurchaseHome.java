/*
 * Event type for the purchase home screen, with three constructors for three uses: one carries an
 * HTTP response for a task, one carries only a task id, and one carries a search keyword to delete
 * from history. Each constructor sets taskId, and listeners use it to tell these cases apart.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseHome;

import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PurchaseHome extends ET_Base {

    /**
     * All three ids come from random UUID hashes at class load, so they change every run and must
     * be compared only through these constants.
     */
    public static final int TASKID_GET_INDEXTEMPLTE = UUID.randomUUID().hashCode();
    public static final int TASKID_DELETE_HISTORY = UUID.randomUUID().hashCode();
    public static final int TASKID_PURCHASEDRUG_FACTORYHOME = UUID.randomUUID().hashCode();

    /**
     * Set only by the keyword constructor; the other two constructors leave it null.
     */
    public BN_SearchKeywordBodyKeyword bnSearchKeywordBodyKeyword;

    public ET_PurchaseHome(int taskId, MedicineBaseModelBody httpResponse) {

        super(taskId, httpResponse);
    }

    /**
     * Signal-only event: ET_Base's no-argument constructor runs, and no response body is attached.
     */
    public ET_PurchaseHome(int taskId){
        this.taskId = taskId;
    }

    /**
     * Fixes taskId to TASKID_DELETE_HISTORY, so a listener that sees that id can read the keyword
     * to remove.
     */
    public ET_PurchaseHome(BN_SearchKeywordBodyKeyword bnSearchKeywordBodyKeyword){
        this.taskId = TASKID_DELETE_HISTORY;
        this.bnSearchKeywordBodyKeyword = bnSearchKeywordBodyKeyword;
    }
}
