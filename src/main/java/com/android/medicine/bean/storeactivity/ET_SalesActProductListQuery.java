/*
 * Event type for the sales activity product list query, forwarding the task id and body to
 * ET_Base.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 助销管理活动商品列表查询-eventtype
 */
public class ET_SalesActProductListQuery extends ET_Base {
    /**
     * Set once at class load from a random UUID's hash, so the value changes on each run and only
     * serves as an in-process identifier.
     */
    public final static int salesPromotionQueryId = UUID.randomUUID().hashCode();

    public ET_SalesActProductListQuery(int taskId,
                                       MedicineBaseModelBody body) {
        super(taskId, body);
    }

}
