/*
 * Reply to the keyword-id product search: the base model fields plus one body, the same body type
 * the name search uses.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 按关键字id搜索商品的回复。
 */
public class BN_DrugQueryProductByKwId extends MedicineBaseModel {
    private BN_DrugQueryProductByKwIdBody body;

    public BN_DrugQueryProductByKwIdBody getBody() {
        return body;
    }

    public void setBody(BN_DrugQueryProductByKwIdBody body) {
        this.body = body;
    }
}
