/*
 * Response body for a sales promotion query, holding the returned promotion entries in one list
 * that stays null until setList assigns it.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SalesPromotionQueryBody extends MedicineBaseModelBody {
    private List<BN_SalesPromotionQueryBodyList> list;

    public List<BN_SalesPromotionQueryBodyList> getList() {
        return list;
    }

    public void setList(List<BN_SalesPromotionQueryBodyList> list) {
        this.list = list;
    }
}
