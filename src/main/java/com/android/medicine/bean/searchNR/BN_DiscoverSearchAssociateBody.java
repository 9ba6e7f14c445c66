/*
 * Response body holding one list of BN_DiscoverSearchAssociateBodyList entries, which stays null
 * until setList is called.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchAssociateBody extends MedicineBaseModelBody {
    private List<BN_DiscoverSearchAssociateBodyList> list;

    public List<BN_DiscoverSearchAssociateBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchAssociateBodyList> list) {
        this.list = list;
    }
}
