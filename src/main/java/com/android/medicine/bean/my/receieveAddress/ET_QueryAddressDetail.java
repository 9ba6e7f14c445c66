/*
 * Event carrying an address detail response; the two task ids label a detail query and a
 * default-address query.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 描述：采购地址
 */

public class ET_QueryAddressDetail extends ET_Base{


    /**
     * Both ids are hashes of random UUIDs set once at class load.
     */
    public static final int TASKID_QUERY=UUID.randomUUID().hashCode();//查询地址详情
    public static final int TASKID_QUERYDEFALUT=UUID.randomUUID().hashCode();//查询默认地址

    public ET_QueryAddressDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
