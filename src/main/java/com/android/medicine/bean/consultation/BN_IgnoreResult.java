/*
 * Response envelope for an ignore request whose body type has no fields; the constructor forwards
 * an event type string to MedicineBaseModel.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_IgnoreResult extends MedicineBaseModel {

    private BN_IgnoreResultBody body;

    public BN_IgnoreResult(String eventType) {
        super(eventType);
    }

    public BN_IgnoreResultBody getBody() {
        return body;
    }

    public void setBody(BN_IgnoreResultBody body) {
        this.body = body;
    }
}
