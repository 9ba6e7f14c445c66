/*
 * Response body holding a list of BN_BranchNotice entries; extending MedicineBaseModelBody lets it
 * travel wherever that base type is expected.
 */
package com.android.medicine.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_BranchNoticeBody extends MedicineBaseModelBody{

    private List<BN_BranchNotice> notices;

    public List<BN_BranchNotice> getNotices() {
        return notices;
    }

    public void setNotices(List<BN_BranchNotice> notices) {
        this.notices = notices;
    }
}
