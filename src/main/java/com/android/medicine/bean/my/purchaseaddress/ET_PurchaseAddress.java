/*
 * Event for purchase address actions, built either around an address with a task id or around an
 * HTTP response.
 */
package com.android.medicine.bean.my.purchaseaddress;

import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 描述：采购地址
 */

public class ET_PurchaseAddress extends ET_Base{


    /**
     * Each task id is the hash of a random UUID made at class load, so ids differ on every run.
     */
    public static final int TASKID_TOREMOVE=UUID.randomUUID().hashCode();//删除地址
    public static final int TASKID_SET_DEFALUTE=UUID.randomUUID().hashCode();//设为默认地址

    public BN_Address bn_address;//采购地址


    public ET_PurchaseAddress(int taskId, BN_Address bn_address) {
        super();
        this.taskId = taskId;
        this.bn_address=bn_address;
    }

    /**
     * Leaves bn_address null.
     */
    public ET_PurchaseAddress(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
