/*
 * Response body holding the list of payment entries under the key pay; the list stays null when
 * not set.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_Paybody extends MedicineBaseModelBody {
    private List<BN_PayInfo> pay;

    public List<BN_PayInfo> getPay() {
        return pay;
    }

    public void setPay(List<BN_PayInfo> pay) {
        this.pay = pay;
    }
}
