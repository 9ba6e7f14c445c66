/*
 * Response wrapper holding a plain MedicineBaseModelBody, so it exposes no fields beyond that base
 * body. It declares an explicit no-argument constructor.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MessageGiveUp extends MedicineBaseModel {


    public BN_MessageGiveUp() {
    }

    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
