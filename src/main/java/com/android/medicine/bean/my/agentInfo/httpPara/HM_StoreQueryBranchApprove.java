/*
 * Holds the group ID as the single request parameter for querying branch approval status; it can
 * be built empty or with that ID.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 门店审核状态查询
 */
public class HM_StoreQueryBranchApprove extends HttpParamsModel {
    public String groupId;// 集团ID

    public HM_StoreQueryBranchApprove() {
    }

    public HM_StoreQueryBranchApprove(String groupId) {
        this.groupId = groupId;
    }
}
