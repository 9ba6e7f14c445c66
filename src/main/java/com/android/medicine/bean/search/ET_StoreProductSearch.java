/*
 * Event type for the in-store product search result. It passes the caller's task id and the
 * response body to ET_Base.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 本店商品搜索（按名称或条码）的结果事件；taskId 由调用方给出。
 */
public class ET_StoreProductSearch extends ET_Base {

    public ET_StoreProductSearch(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
