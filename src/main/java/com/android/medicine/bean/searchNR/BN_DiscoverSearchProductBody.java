/*
 * Paged product search result: a public totalRecords count next to a private list of
 * BN_DiscoverSearchProductBodyList entries.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchProductBody extends MedicineBaseModelBody {
    /** 总条数 */
    public int totalRecords;
    /**
     * Its size is not tied to totalRecords; the two are set separately.
     */
    private List<BN_DiscoverSearchProductBodyList> list;

    public List<BN_DiscoverSearchProductBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchProductBodyList> list) {
        this.list = list;
    }
}
