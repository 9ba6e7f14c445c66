/*
 * Response model for the token check; its constructor hands the eventType to MedicineBaseModel,
 * and the body field holds a BN_CheckTokenResultBody.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 自动登录(刷新token)
 */
public class BN_CheckTokenResult extends MedicineBaseModel {
    private BN_CheckTokenResultBody body ;

    public BN_CheckTokenResult(String eventType) {
        super(eventType);
    }

    public BN_CheckTokenResultBody getBody() {
        return body;
    }

    public void setBody(BN_CheckTokenResultBody body) {
        this.body = body;
    }
}
