/*
 * Holds the result of a password change: the base model fields plus a generic body with no extra
 * fields.
 */
package com.android.medicine.bean.my.accountmanage;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改登录密码的结果
 */
public class BN_PwdChange extends MedicineBaseModel {
    private MedicineBaseModelBody body;

    public BN_PwdChange() {
    }

    /**
     * Sets the event type on the base model so the result carries it; the no-argument constructor
     * leaves it unset.
     */
    public BN_PwdChange(String eventType) {
        super.setEventType(eventType);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
