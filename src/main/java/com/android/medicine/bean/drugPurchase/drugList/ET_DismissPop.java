/*
 * Event that asks a screen to close one of three pop-ups, identified by a task id constant.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_DismissPop extends ET_Base {
    /**
     * Each id is taken from a new random UUID at class load, so the three ids differ from run to
     * run and could in theory be equal.
     */
    public static final int ET_DISMISS_SORT_POP = UUID.randomUUID().hashCode();
    public static final int ET_DISMISS_CLASSIFY_POP = UUID.randomUUID().hashCode();
    public static final int ET_DISMISS_FACTORY_POP = UUID.randomUUID().hashCode();
    /**
     * Sets only taskId; ET_Base's no-argument constructor runs first, and no response body is
     * attached.
     */
    public ET_DismissPop(int taskId){
        this.taskId = taskId;
    }
}
