/*
 * Paged problem search result: a public totalRecords count next to a private list of
 * BN_DiscoverSearchProblemBodyList entries.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchProblemBody extends MedicineBaseModelBody {
    /** 总条数 */
    public int totalRecords;

    /**
     * Its size is not tied to totalRecords; the two are set separately.
     */
    private List<BN_DiscoverSearchProblemBodyList> list;

    public List<BN_DiscoverSearchProblemBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchProblemBodyList> list) {
        this.list = list;
    }
}
