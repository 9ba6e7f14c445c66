/*
 * Holds the group ID and queryAll switch for querying certificate approval status. The
 * single-argument constructor sets only groupId, so queryAll stays null.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 证书审核状态查询
 *
 */
public class HM_StoreQueryCertifi extends HttpParamsModel {
    public String groupId; // 集团ID
    public String queryAll;//等于“YES”时，表示所有证书都查询，证书上传等；其他值表示仅查询已审核证书信息
    public HM_StoreQueryCertifi(String groupId, String queryAll) {
        this.groupId = groupId;
        this.queryAll = queryAll;
    }

    public HM_StoreQueryCertifi(String groupId){
        this.groupId = groupId;
    }
}
