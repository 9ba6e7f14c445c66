/*
 * Event carrying an address update response; TASKID_UPDATE is the hash of a random UUID fixed at
 * class load, so it differs between runs.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 描述：采购地址
 */

public class ET_UpdateAddress extends ET_Base{


    public static final int TASKID_UPDATE=UUID.randomUUID().hashCode();//更新地址


    public ET_UpdateAddress(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
