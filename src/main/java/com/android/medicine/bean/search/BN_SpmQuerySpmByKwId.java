/*
 * Reply to the keyword-id symptom search. Its body type comes from the searchNR package, not from
 * this package.
 */
package com.android.medicine.bean.search;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 按关键字id搜索症状的回复。
 */
public class BN_SpmQuerySpmByKwId extends MedicineBaseModel {
    private BN_DiscoverSearchSpmBody body;

    public BN_DiscoverSearchSpmBody getBody() {
        return body;
    }

    public void setBody(BN_DiscoverSearchSpmBody body) {
        this.body = body;
    }
}
