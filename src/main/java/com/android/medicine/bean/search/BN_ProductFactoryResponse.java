/*
 * Reply listing production factories. Like the other responses, it has a no-arg constructor and an
 * event-type constructor, plus one body.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 生产厂家列表的回复。
 */
public class BN_ProductFactoryResponse extends MedicineBaseModel {
    private BN_ProductFactoryBody body;

    public BN_ProductFactoryResponse() {
    }

    public BN_ProductFactoryResponse(String eventType) {
        super(eventType);
    }

    public BN_ProductFactoryBody getBody() {
        return body;
    }

    public void setBody(BN_ProductFactoryBody body) {
        this.body = body;
    }
}
