/*
 * Response model for an employee info update whose body is the shared BN_CommonBody.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_UpdateEmployeeInfo extends MedicineBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private BN_CommonBody body;

    /**
     * This is the only constructor, so every instance must be built with an eventType, which goes
     * straight to MedicineBaseModel.
     */
    public BN_UpdateEmployeeInfo(String eventType) {
        super(eventType);
    }

    public BN_CommonBody getBody() {
        return body;
    }

    public void setBody(BN_CommonBody body) {
        this.body = body;
    }
}
