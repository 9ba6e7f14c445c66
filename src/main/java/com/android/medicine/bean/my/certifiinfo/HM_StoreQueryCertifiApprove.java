/*
 * Holds the branch ID as the single request parameter for querying certificate approvals.
 */
package com.android.medicine.bean.my.certifiinfo;

import com.android.devModel.HttpParamsModel;

public class HM_StoreQueryCertifiApprove extends HttpParamsModel {
    public String branchId; // 门店ID

    public HM_StoreQueryCertifiApprove(String branchId) {
        this.branchId = branchId;

    }
}
