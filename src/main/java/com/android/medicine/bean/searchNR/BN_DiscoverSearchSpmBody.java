/*
 * Paged SPM search result: a public totalRecords count next to a private list of
 * BN_DiscoverSearchSpmBodyList entries.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchSpmBody extends MedicineBaseModelBody {
    /** 总条数 */
    public int totalRecords;
    /**
     * Its size is not tied to totalRecords; the two are set separately.
     */
    private List<BN_DiscoverSearchSpmBodyList> list;

    public List<BN_DiscoverSearchSpmBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchSpmBodyList> list) {
        this.list = list;
    }
}
