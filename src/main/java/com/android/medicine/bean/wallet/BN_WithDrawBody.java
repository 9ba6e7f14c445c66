/*
 * Body carrying an id and an account-number string; it has two plain fields with getters and
 * setters and no logic.
 */
package com.android.medicine.bean.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_WithDrawBody extends MedicineBaseModelBody {

    private String id;
    private String accountNoShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountNoShow() {
        return accountNoShow;
    }

    public void setAccountNoShow(String accountNoShow) {
        this.accountNoShow = accountNoShow;
    }
}
