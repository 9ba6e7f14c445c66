/*
 * Response body carrying a list of appraisal entries and a separate record count.
 */
package com.android.medicine.bean.my.myreceiveevaluate;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AppraiseQueryAppraiseBody extends MedicineBaseModelBody {
    private List<BN_AppraiseQueryAppraiseBodyList> list;

    public List<BN_AppraiseQueryAppraiseBodyList> getList() {
        return list;
    }

    public void setList(List<BN_AppraiseQueryAppraiseBodyList> list) {
        this.list = list;
    }

    /**
     * Kept apart from list, so it need not equal list.size(); it reads 0 when never set.
     */
    private int totalRecords;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
