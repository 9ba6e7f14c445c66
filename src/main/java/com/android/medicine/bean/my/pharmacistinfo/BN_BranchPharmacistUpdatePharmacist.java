/*
 * Response model whose body is the bare MedicineBaseModelBody, so it carries no fields beyond the
 * shared ones.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BranchPharmacistUpdatePharmacist extends MedicineBaseModel {

    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
