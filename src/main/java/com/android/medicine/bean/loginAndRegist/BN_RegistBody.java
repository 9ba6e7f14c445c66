/*
 * Registration response body whose only field is the passport id string. It is read through
 * getPassportId and is null until set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 用户注册接口
 */

public class BN_RegistBody extends MedicineBaseModelBody {

    private String passportId;

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
