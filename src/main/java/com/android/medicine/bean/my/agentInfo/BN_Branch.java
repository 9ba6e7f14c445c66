/*
 * Serializable response model wrapping a BN_BranchBody; getBody returns null until a body has been
 * set.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_Branch extends MedicineBaseModel implements Serializable {

    private BN_BranchBody body;

    public BN_BranchBody getBody() {
        return body;
    }

    public void setBody(BN_BranchBody body) {
        this.body = body;
    }
}
