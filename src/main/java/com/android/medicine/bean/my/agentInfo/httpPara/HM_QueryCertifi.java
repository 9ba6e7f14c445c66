/*
 * Carries the request parameters for querying a group's uploaded certificates: the group ID and
 * the queryAll switch, both set together by the only constructor.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 查看已上传的证书
 *
 */
public class HM_QueryCertifi extends HttpParamsModel {
    public String groupId; // 集团ID
    public String queryAll;//等于“YES”时，表示所有证书都查询，证书上传等；其他值表示仅查询已审核证书信息

    public HM_QueryCertifi(String groupId, String queryAll) {
        this.groupId = groupId;
        this.queryAll = queryAll;
    }
}
