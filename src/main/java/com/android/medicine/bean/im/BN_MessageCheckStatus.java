/*
 * Response wrapper whose body is typed as the generic MedicineBaseModelBody. Callers therefore get
 * only the fields of that base body, with no command-specific data.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 *  咨询反馈给客户端的指令
 */

public class BN_MessageCheckStatus extends MedicineBaseModel {



    public BN_MessageCheckStatus() {
    }

    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
