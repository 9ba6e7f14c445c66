/*
 * Response model typed with the plain MedicineBaseModelBody, like BN_BranchCheck, so the reply
 * carries no branch-specific payload.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UpdateBranch extends MedicineBaseModel {

    private MedicineBaseModelBody body;
    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
