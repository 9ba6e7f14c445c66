/*
 * Body holding a package-private list of BN_EvaluateHistoryData, which stays null until setList
 * runs.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_EvaluateHistoryBody extends MedicineBaseModelBody {

    List<BN_EvaluateHistoryData> list;

    public List<BN_EvaluateHistoryData> getList() {
        return list;
    }

    public void setList(List<BN_EvaluateHistoryData> list) {
        this.list = list;
    }
}
