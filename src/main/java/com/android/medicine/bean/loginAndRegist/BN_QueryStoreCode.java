/*
 * Response wrapper for the store code lookup. The constructor passes an event type to
 * MedicineBaseModel, and the result is held in a BN_QueryStoreCodeBody.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 根据流向查询门店编码/post
 */

public class BN_QueryStoreCode extends MedicineBaseModel {



    public BN_QueryStoreCode(String eventType) {
        super(eventType);
    }

    private BN_QueryStoreCodeBody body;

    public BN_QueryStoreCodeBody getBody() {
        return body;
    }

    public void setBody(BN_QueryStoreCodeBody body) {
        this.body = body;
    }
}
