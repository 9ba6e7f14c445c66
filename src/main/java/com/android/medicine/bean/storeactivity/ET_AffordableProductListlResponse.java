/*
 * Event type for an affordable product list response; its constructor only forwards the task id
 * and body to ET_Base and adds no state.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_AffordableProductListlResponse extends ET_Base {


    public ET_AffordableProductListlResponse(int taskId,
                                             MedicineBaseModelBody body) {
        super(taskId, body);

    }

}
