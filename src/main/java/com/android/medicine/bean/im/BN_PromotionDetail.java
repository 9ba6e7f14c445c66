/*
 * Response model built on MedicineBaseModel whose single body field holds a
 * BN_PromotionDetailBody.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PromotionDetail extends MedicineBaseModel{
    private BN_PromotionDetailBody body;

    public BN_PromotionDetailBody getBody() {
        return body;
    }

    public void setBody(BN_PromotionDetailBody body) {
        this.body = body;
    }
}
