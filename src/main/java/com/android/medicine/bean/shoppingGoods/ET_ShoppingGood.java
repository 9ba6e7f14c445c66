/*
 * Event type for shopping-goods tasks; it forwards a task id and a response body to ET_Base.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_ShoppingGood extends ET_Base{

    public ET_ShoppingGood(int taskId,MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
