/*
 * Response envelope for the session-top request; it keeps the base MedicineBaseModelBody instead
 * of a specific body class and forwards an event type string to MedicineBaseModel.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SessionTop extends MedicineBaseModel {

    private MedicineBaseModelBody body;

    public BN_SessionTop(String eventType) {
        super(eventType);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }

}
