/*
 * Holds a group ID and the list of branch records to update, both supplied through the only
 * constructor.
 */
package com.android.medicine.bean.my.modifyagentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

import java.util.List;

public class HM_StoreUpdateBranch extends HttpParamsModel {
    public String groupId; //集团ID
    public List<HM_StoreUpdateBranchList> updateArr; // 门店信息

    public HM_StoreUpdateBranch(String groupId, List<HM_StoreUpdateBranchList> updateArr) {
        this.groupId = groupId;
        this.updateArr = updateArr;
    }
}
