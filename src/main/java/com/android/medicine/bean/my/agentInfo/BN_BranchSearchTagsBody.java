/*
 * Response body holding a list of BN_Tag entries; getList returns the stored list itself, so
 * callers share it.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_BranchSearchTagsBody extends MedicineBaseModelBody {

    private List<BN_Tag> list;

    public List<BN_Tag> getList() {
        return list;
    }

    public void setList(List<BN_Tag> list) {
        this.list = list;
    }
}
