/*
 * Event type for a voucher detail response, forwarding the task id and body to ET_Base without
 * storing anything else.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_VoucherDetailResponse extends ET_Base {

    public ET_VoucherDetailResponse(int taskId,
                                    MedicineBaseModelBody body) {
        super(taskId, body);

    }

}
