/*
 * Reply to the keyword suggestion request: the base model fields plus one body holding the
 * suggestion list.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 搜索联想关键字的回复。
 */
public class BN_GetSearchKeywords extends MedicineBaseModel {
    private BN_GetSearchKeywordsBody body;

    public BN_GetSearchKeywordsBody getBody() {
        return body;
    }

    public void setBody(BN_GetSearchKeywordsBody body) {
        this.body = body;
    }
}
