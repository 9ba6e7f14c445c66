/*
 * Registration response wrapper. The event type goes to MedicineBaseModel's constructor, and the
 * BN_RegistBody payload carries the passport id.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 用户注册接口
 */

public class BN_Regist extends MedicineBaseModel {



    public BN_Regist(String eventType) {
        super(eventType);
    }

    private BN_RegistBody body;

    public BN_RegistBody getBody() {
        return body;
    }

    public void setBody(BN_RegistBody body) {
        this.body = body;
    }
}
