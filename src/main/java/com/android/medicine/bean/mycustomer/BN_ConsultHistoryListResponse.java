/*
 * Response model around a BN_ConsultHistoryListBody; one constructor forwards an interface name to
 * the base class, and the other relies on the implicit base no-argument constructor.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 会话历史列表数据
 */
public class BN_ConsultHistoryListResponse extends MedicineBaseModel {

    BN_ConsultHistoryListBody body;

    public BN_ConsultHistoryListBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultHistoryListBody body) {
        this.body = body;
    }

    public BN_ConsultHistoryListResponse(String interfaceName) {
        super(interfaceName);
    }

    public BN_ConsultHistoryListResponse() {
    }
}
