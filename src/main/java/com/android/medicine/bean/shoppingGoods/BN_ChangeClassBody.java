/*
 * Response body that extends the shared base body and holds a categories list of BN_ChangeClass
 * entries.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ChangeClassBody extends MedicineBaseModelBody {

    /**
     * No initializer, so the getter returns null until it is set.
     */
    private List<BN_ChangeClass> categories;

    public List<BN_ChangeClass> getCategories() {
        return categories;
    }

    public void setCategories(List<BN_ChangeClass> categories) {
        this.categories = categories;
    }
}
