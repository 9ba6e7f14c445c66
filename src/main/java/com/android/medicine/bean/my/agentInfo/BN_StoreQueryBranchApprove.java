/*
 * Response model whose body is a list of BN_StoreQueryBranchApproveBody entries rather than a
 * single object.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.util.List;

/**
 * 查询认证结果的BN
 */
public class BN_StoreQueryBranchApprove extends MedicineBaseModel {
    private List<BN_StoreQueryBranchApproveBody> body;

    public List<BN_StoreQueryBranchApproveBody> getBody() {
        return body;
    }

    public void setBody(List<BN_StoreQueryBranchApproveBody> body) {
        this.body = body;
    }
}
