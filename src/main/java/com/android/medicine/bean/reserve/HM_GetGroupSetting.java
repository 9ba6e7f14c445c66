/*
 * Request parameters pairing a token with a groupId, both set once through the constructor.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_GetGroupSetting extends HttpParamsModel {
    public String token;
    public String groupId;//分组ID

    public HM_GetGroupSetting(String token, String groupId) {
        this.token = token;
        this.groupId = groupId;
    }
}
