/*
 * Reply body whose result is a String, so it must be matched as text with equals rather than as an
 * int.
 */
package com.android.medicine.bean.scanCollection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 支付结果查询：result 1、2 为未支付
 */
public class BN_PayResultBody extends MedicineBaseModelBody {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
