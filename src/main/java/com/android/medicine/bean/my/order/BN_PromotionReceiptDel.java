/*
 * Wraps the receipt deletion response around a body class that declares no fields of its own.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 删除收款记录接口 （推广通）
 */

public class BN_PromotionReceiptDel extends MedicineBaseModel {
    private BN_PromotionReceiptDelBody body;

    public BN_PromotionReceiptDelBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionReceiptDelBody body) {
        this.body = body;
    }
}
