/*
 * Body that wraps the list of BN_TranscationBody entries returned for a transaction list query;
 * the list is null until setList runs.
 */
package com.android.medicine.bean.transcation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_TranscationListBody extends MedicineBaseModelBody {

    private List<BN_TranscationBody> list;

    public List<BN_TranscationBody> getList() {
        return list;
    }

    public void setList(List<BN_TranscationBody> list) {
        this.list = list;
    }
}
