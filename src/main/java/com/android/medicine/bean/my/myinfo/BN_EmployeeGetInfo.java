/*
 * Response model pairing the MedicineBaseModel fields with a BN_EmployeeGetInfoBody, which stays
 * null until setBody is called.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_EmployeeGetInfo extends MedicineBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private BN_EmployeeGetInfoBody body;

    public BN_EmployeeGetInfoBody getBody() {
        return body;
    }

    public void setBody(BN_EmployeeGetInfoBody body) {
        this.body = body;
    }
}
