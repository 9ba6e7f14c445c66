/*
 * Response wrapper built with an event type string that is passed to MedicineBaseModel. It carries
 * a BN_QueryAreaAgencyBody, which holds the list returned by the query.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 批量获取多个大区及其下的所有办事处列表
 */

public class BN_QueryAreaAgency extends MedicineBaseModel {



    public BN_QueryAreaAgency(String eventType) {
        super(eventType);
    }

    private BN_QueryAreaAgencyBody body;

    public BN_QueryAreaAgencyBody getBody() {
        return body;
    }

    public void setBody(BN_QueryAreaAgencyBody body) {
        this.body = body;
    }
}
