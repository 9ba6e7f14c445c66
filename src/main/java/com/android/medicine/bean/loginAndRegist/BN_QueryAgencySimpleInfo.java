/*
 * Response wrapper whose constructor forwards an event type to MedicineBaseModel. The simplified
 * agency and district data are held in a BN_QueryAgencySimpleInfoBody, reached through getBody.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 批量获取办事处及片区简化信息
 */

public class BN_QueryAgencySimpleInfo extends MedicineBaseModel {



    public BN_QueryAgencySimpleInfo(String eventType) {
        super(eventType);
    }

    private BN_QueryAgencySimpleInfoBody body;

    public BN_QueryAgencySimpleInfoBody getBody() {
        return body;
    }

    public void setBody(BN_QueryAgencySimpleInfoBody body) {
        this.body = body;
    }
}
