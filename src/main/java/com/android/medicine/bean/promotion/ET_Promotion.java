/*
 * Event wrapper that carries a task ID and a parsed MedicineBaseModelBody response, passing both
 * straight to ET_Base.
 */
package com.android.medicine.bean.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * ET_Promotion   EventBus事件类
 * <br/>
 *
 */
public class ET_Promotion extends ET_Base {
    public ET_Promotion(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
