/*
 * Response model whose body is a bare MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.softuse;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改门店信息的结果
 */
public class BN_StoreUpdateBranch extends MedicineBaseModel {
    private MedicineBaseModelBody body;

    public BN_StoreUpdateBranch() {
    }

    /**
     * Hands the argument to setEventType on the base model, whereas BN_PromotionQuery passes its
     * string to the super constructor.
     */
    public BN_StoreUpdateBranch(String eventType) {
        super.setEventType(eventType);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
