/*
 * Response body wrapping a list of BN_QueryNormalBranchAppraisesBodyData appraisal entries.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryNormalBranchAppraisesBody extends MedicineBaseModelBody {

    /**
     * Package-private and typed as ArrayList, so the setter only accepts that concrete type; it is
     * null until set.
     */
    ArrayList<BN_QueryNormalBranchAppraisesBodyData> appraises;

    public ArrayList<BN_QueryNormalBranchAppraisesBodyData> getAppraises() {
        return appraises;
    }

    public void setAppraises(
            ArrayList<BN_QueryNormalBranchAppraisesBodyData> appraises) {
        this.appraises = appraises;
    }
}
