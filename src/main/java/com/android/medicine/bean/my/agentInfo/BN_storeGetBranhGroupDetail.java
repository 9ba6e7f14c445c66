/*
 * Response model wrapping a BN_storeGetBranhGroupDetailBody.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_storeGetBranhGroupDetail extends MedicineBaseModel {
    private BN_storeGetBranhGroupDetailBody body;

    public BN_storeGetBranhGroupDetailBody getBody() {
        return body;
    }

    public void setBody(BN_storeGetBranhGroupDetailBody body) {
        this.body = body;
    }

    /**
     * No-argument constructor that allows creating the model without an event type.
     */
    public BN_storeGetBranhGroupDetail() {

    }

    /**
     * Forwards the event type string to MedicineBaseModel.
     */
    public BN_storeGetBranhGroupDetail(String eventType) {
        super(eventType);
    }
}
