/*
 * Response body for promotion customers: BN_PromotionCustomer records in gclVos alongside an int
 * count. Nothing in the class ties count to the list size, so each is read on its own.
 */
package com.android.medicine.bean.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PromotionCustomerBody extends MedicineBaseModelBody {
    private int count;
    private List<BN_PromotionCustomer> gclVos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public List<BN_PromotionCustomer> getGclVos() {
        return gclVos;
    }

    public void setGclVos(List<BN_PromotionCustomer> gclVos) {
        this.gclVos = gclVos;
    }
}
