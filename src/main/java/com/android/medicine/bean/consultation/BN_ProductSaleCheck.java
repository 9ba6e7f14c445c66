/*
 * Base-body subclass that adds a single id string, null until setId is called.
 */
package com.android.medicine.bean.consultation;

import java.io.Serializable;

public class BN_ProductSaleCheck extends com.android.medicineCommon.bean.MedicineBaseModelBody {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
