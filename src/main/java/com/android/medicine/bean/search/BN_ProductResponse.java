/*
 * Reply to a product list request, with a BN_ProductBody body. The event-type constructor passes
 * its argument to the base model.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 商品列表的回复。
 */
public class BN_ProductResponse extends MedicineBaseModel {
    private BN_ProductBody body;

    public BN_ProductResponse() {
    }

    public BN_ProductResponse(String eventType) {
        super(eventType);
    }

    public BN_ProductBody getBody() {
        return body;
    }

    public void setBody(BN_ProductBody body) {
        this.body = body;
    }
}
