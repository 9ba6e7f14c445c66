/*
 * Response wrapper for branch information, holding a BN_BranchBody that is reached through getBody
 * and setBody.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 获取小门店资料
 */

public class BN_Branch extends MedicineBaseModel {

    private BN_BranchBody body;

    public BN_BranchBody getBody() {
        return body;
    }

    public void setBody(BN_BranchBody body) {
        this.body = body;
    }
}
