package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 咨询列表的轮询结果；eventType 为 all 时是全量同步。
 */
public class BN_ConsultCustomerList extends MedicineBaseModel {

    /**
     * Null until Gson or setBody fills it, so check resultCode first.
     */
    private BN_ConsultCustomerBody body;

    public BN_ConsultCustomerList() {
    }

    public BN_ConsultCustomerList(String eventType) {
        super(eventType);
    }

    public BN_ConsultCustomerBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultCustomerBody body) {
        this.body = body;
    }
}
