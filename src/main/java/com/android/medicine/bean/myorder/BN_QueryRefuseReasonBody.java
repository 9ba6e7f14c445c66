/*
 * Response body whose one field is a list of reason strings, null until set. It is typed as
 * ArrayList rather than List, so the setter needs that concrete type.
 */
package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;


/**
 * 拒单或取消订单的原因
 */
public class BN_QueryRefuseReasonBody extends MedicineBaseModelBody {
    private ArrayList<String> reasons;

    public ArrayList<String> getReasons() {
        return reasons;
    }

    public void setReasons(ArrayList<String> reasons) {
        this.reasons = reasons;
    }
}
