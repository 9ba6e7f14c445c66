/*
 * Base-body subclass carrying one int result, 0 when never set, so an unset value reads the same
 * as 0.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_AlipayResultBody extends MedicineBaseModelBody {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
