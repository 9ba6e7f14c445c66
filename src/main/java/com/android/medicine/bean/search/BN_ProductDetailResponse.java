/*
 * Reply to the product detail request, with a BN_ProductDetailData body. A constructor overload
 * lets the caller hand an event type to the base model.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 商品详情的回复。
 */
public class BN_ProductDetailResponse extends MedicineBaseModel {
    private BN_ProductDetailData body;

    public BN_ProductDetailResponse() {
    }

    /**
     * The event type goes straight to the base model constructor. The no-arg constructor above
     * calls the base no-arg one.
     */
    public BN_ProductDetailResponse(String eventType) {
        super(eventType);
    }

    public BN_ProductDetailData getBody() {
        return body;
    }

    public void setBody(BN_ProductDetailData body) {
        this.body = body;
    }
}
