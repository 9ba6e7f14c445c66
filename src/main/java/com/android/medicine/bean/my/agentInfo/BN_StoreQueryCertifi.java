/*
 * Response model on MedicineBaseModel holding one BN_StoreQueryCertifiBody as its body.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询当前运营授权
 */
public class BN_StoreQueryCertifi extends MedicineBaseModel {
    private BN_StoreQueryCertifiBody body;

    public BN_StoreQueryCertifiBody getBody() {
        return body;
    }

    public void setBody(BN_StoreQueryCertifiBody body) {
        this.body = body;
    }
}
