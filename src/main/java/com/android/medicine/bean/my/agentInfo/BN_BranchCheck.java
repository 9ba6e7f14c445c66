/*
 * Response model typed with the plain MedicineBaseModelBody, so it carries no payload beyond what
 * that base type holds.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BranchCheck extends MedicineBaseModel {

    private MedicineBaseModelBody body;
    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
