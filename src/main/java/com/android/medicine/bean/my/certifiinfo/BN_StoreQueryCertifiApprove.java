/*
 * Wraps the certificate approval query response around a single body object, which is exposed
 * through a plain getter and setter pair.
 */
package com.android.medicine.bean.my.certifiinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_StoreQueryCertifiApprove extends MedicineBaseModel {
    private BN_StoreQueryCertifiApproveBody body;

    public BN_StoreQueryCertifiApproveBody getBody() {
        return body;
    }

    public void setBody(BN_StoreQueryCertifiApproveBody body) {
        this.body = body;
    }
}
