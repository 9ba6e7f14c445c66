/*
 * Response wrapper for the agency list query. The constructor forwards an event type to
 * MedicineBaseModel, and the list itself is held in BN_QueryAgencyBody.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询该经销商所有的办事处
 */

public class BN_QueryAgency extends MedicineBaseModel {



    public BN_QueryAgency(String eventType) {
        super(eventType);
    }

    private BN_QueryAgencyBody body;

    public BN_QueryAgencyBody getBody() {
        return body;
    }

    public void setBody(BN_QueryAgencyBody body) {
        this.body = body;
    }
}
