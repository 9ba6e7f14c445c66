/*
 * Response model wrapping a BN_BranchSearchTagsBody; the tags are reached through getBody and then
 * getList.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_BranchSearchTag extends MedicineBaseModel {

    private BN_BranchSearchTagsBody body;

    public BN_BranchSearchTagsBody getBody() {
        return body;
    }

    public void setBody(BN_BranchSearchTagsBody body) {
        this.body = body;
    }
}
