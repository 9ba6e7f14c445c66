/*
 * Event wrapping a store coupon query response and its task id.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_StoreCouponQuery extends ET_Base {
    public ET_StoreCouponQuery(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Hash of a random UUID computed once at class load, so the value changes between runs.
     */
    public static final int storeCouponQueryId = UUID.randomUUID().hashCode();

}
