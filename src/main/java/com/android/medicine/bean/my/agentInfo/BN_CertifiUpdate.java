/*
 * Response model wrapping a BN_CertifiUpdateBody, which adds no fields, so only what
 * MedicineBaseModelBody holds is available.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CertifiUpdate extends MedicineBaseModel {

    private BN_CertifiUpdateBody body;

    public BN_CertifiUpdateBody getBody() {
        return body;
    }

    public void setBody(BN_CertifiUpdateBody body) {
        this.body = body;
    }
}
