/*
 * Event carrying an address query response; TASKID_QUERY is the hash of a random UUID created once
 * at class load, so it changes per run.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 描述：采购地址
 */

public class ET_QueryAddress extends ET_Base{

    public static final int TASKID_QUERY=UUID.randomUUID().hashCode();//查询地址


    public ET_QueryAddress(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
