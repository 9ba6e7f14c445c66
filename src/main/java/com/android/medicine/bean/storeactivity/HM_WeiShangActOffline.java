/*
 * Request parameters for taking one activity offline, given a token, the activity id, an int type
 * and a text reason.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangActOffline extends HttpParamsModel {
    public String token;
    public String actId;
    public int type;
    public String reason;

    public HM_WeiShangActOffline(String token, String actId, int type, String reason) {
        this.token = token;
        this.actId = actId;
        this.type = type;
        this.reason = reason;
    }
}
