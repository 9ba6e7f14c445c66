/*
 * Holds the request parameters for fetching branch group details: a branch ID, a token and a
 * version. Every constructor that takes an argument stores its groupId parameter in branchId.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_storeGetBranhGroupDetail extends HttpParamsModel {
    public String branchId;//门店ID
    public String token;
    public String version;

    public HM_storeGetBranhGroupDetail(String groupId) {
        branchId = groupId;
    }

    public HM_storeGetBranhGroupDetail(String groupId,String token, String version) {
        branchId = groupId;
        this.token = token;
        this.version = version;
    }

    public HM_storeGetBranhGroupDetail() {

    }

}
