/*
 * Request parameter model pairing a token with a group member id; both are public fields filled by
 * the only constructor.
 */
package com.android.medicine.bean.message;

import com.android.devModel.HttpParamsModel;

public class HM_MeditionRemindForMember extends HttpParamsModel {
    public String token;
    public String groupMemberId;

    public HM_MeditionRemindForMember(String token, String groupMemberId){
        this.token = token;
        this.groupMemberId = groupMemberId;
    }

}
