/*
 * Carries a MedicineBaseModelBody response together with a taskId. The constructor only forwards
 * both to ET_Base, so any handling of them happens there.
 */
package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 订单请求的结果：taskId 由发起请求的页面给出，用来认出自己的回复。
 */
public class ET_MyOrder extends ET_Base {

    public ET_MyOrder(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
