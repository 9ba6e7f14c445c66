/*
 * Event type for the sales promotion query, forwarding the task id and body to ET_Base.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 助销管理-eventtype
 */
public class ET_SalesPromotionQuery extends ET_Base {
    /**
     * Random per class load and independent of the same-named field in
     * ET_SalesActProductListQuery, so the two values are unrelated.
     */
    public final static int salesPromotionQueryId = UUID.randomUUID().hashCode();

    public ET_SalesPromotionQuery(int taskId,
                                  MedicineBaseModelBody body) {
        super(taskId, body);
    }

}
