/*
 * Reply to the search by product name. It reuses the body type of the keyword-id search, so both
 * replies share one product list.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 按商品名称搜索商品的回复。
 */
public class BN_DrugQueryProductByKeyword extends MedicineBaseModel {
    private BN_DrugQueryProductByKwIdBody body;

    public BN_DrugQueryProductByKwIdBody getBody() {
        return body;
    }

    public void setBody(BN_DrugQueryProductByKwIdBody body) {
        this.body = body;
    }
}
