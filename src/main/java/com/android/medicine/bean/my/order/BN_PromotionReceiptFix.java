/*
 * Wraps the receipt supplement response around a body class that declares no fields of its own.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 补录收款记录接口 （推广通）
 */

public class BN_PromotionReceiptFix extends MedicineBaseModel {
    private BN_PromotionReceiptFixBody body;

    public BN_PromotionReceiptFixBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionReceiptFixBody body) {
        this.body = body;
    }
}
