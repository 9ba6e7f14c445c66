/*
 * Response wrapper whose only addition to MedicineBaseModel is a BN_24HourCheckBody, which
 * declares no fields of its own.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 24小时客户是否上架商品
 */

public class BN_24HourCheck extends MedicineBaseModel {

    private BN_24HourCheckBody body;

    public BN_24HourCheckBody getBody() {
        return body;
    }

    public void setBody(BN_24HourCheckBody body) {
        this.body = body;
    }
}
