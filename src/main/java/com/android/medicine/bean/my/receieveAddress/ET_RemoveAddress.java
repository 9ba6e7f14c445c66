/*
 * Event carrying an address removal response; TASKID_REMOVE is the hash of a random UUID fixed at
 * class load, so it differs between runs.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 描述：采购地址
 */

public class ET_RemoveAddress extends ET_Base{


    public static final int TASKID_REMOVE=UUID.randomUUID().hashCode();//删除地址


    public ET_RemoveAddress(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
