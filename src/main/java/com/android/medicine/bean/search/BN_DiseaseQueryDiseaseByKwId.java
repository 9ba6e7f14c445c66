/*
 * Reply model that wraps a BN_DiscoverSearchDiseaseBody as its body. It extends MedicineBaseModel
 * rather than the body base class, and body stays null until set.
 */
package com.android.medicine.bean.search;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 按关键字id搜索疾病的回复。
 */
public class BN_DiseaseQueryDiseaseByKwId extends MedicineBaseModel {
    private BN_DiscoverSearchDiseaseBody body;

    public BN_DiscoverSearchDiseaseBody getBody() {
        return body;
    }

    public void setBody(BN_DiscoverSearchDiseaseBody body) {
        this.body = body;
    }
}
