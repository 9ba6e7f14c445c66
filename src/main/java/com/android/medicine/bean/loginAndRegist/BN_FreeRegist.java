/*
 * Response wrapper whose body type, BN_FreeRegistBody, declares no fields. The constructor hands
 * the event type string to MedicineBaseModel.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 免密登录
 */

public class BN_FreeRegist extends MedicineBaseModel {



    public BN_FreeRegist(String eventType) {
        super(eventType);
    }

    private BN_FreeRegistBody body;

    public BN_FreeRegistBody getBody() {
        return body;
    }

    public void setBody(BN_FreeRegistBody body) {
        this.body = body;
    }
}
