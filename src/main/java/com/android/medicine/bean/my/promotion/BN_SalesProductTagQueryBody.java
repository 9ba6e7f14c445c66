/*
 * Response body carrying the result of a sales product tag query as one list, exposed through a
 * plain getter and setter.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SalesProductTagQueryBody extends MedicineBaseModelBody {
    private List<BN_SalesProductTagQueryBodyData> list;

    public List<BN_SalesProductTagQueryBodyData> getList() {
        return list;
    }

    public void setList(List<BN_SalesProductTagQueryBodyData> list) {
        this.list = list;
    }
}
