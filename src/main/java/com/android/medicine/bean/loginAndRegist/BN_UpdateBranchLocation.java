/*
 * Response wrapper for the coordinate update. The constructor forwards an event type to
 * MedicineBaseModel, and its BN_UpdateBranchLocationBody adds no fields beyond the base body.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 修改坐标
 */

public class BN_UpdateBranchLocation extends MedicineBaseModel {



    public BN_UpdateBranchLocation(String eventType) {
        super(eventType);
    }

    private BN_UpdateBranchLocationBody body;

    public BN_UpdateBranchLocationBody getBody() {
        return body;
    }

    public void setBody(BN_UpdateBranchLocationBody body) {
        this.body = body;
    }
}
