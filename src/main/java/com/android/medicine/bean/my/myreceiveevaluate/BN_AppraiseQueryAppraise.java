/*
 * Response model wrapping a BN_AppraiseQueryAppraiseBody on top of the MedicineBaseModel fields;
 * the body is null until set.
 */
package com.android.medicine.bean.my.myreceiveevaluate;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AppraiseQueryAppraise extends MedicineBaseModel {
    private BN_AppraiseQueryAppraiseBody body;

    public BN_AppraiseQueryAppraiseBody getBody() {
        return body;
    }

    public void setBody(BN_AppraiseQueryAppraiseBody body) {
        this.body = body;
    }
}
