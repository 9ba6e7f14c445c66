/*
 * Request parameters pairing a token with a redpId, both set once by the constructor.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangActRepd extends HttpParamsModel {
    public String token;
    public String redpId;

    public HM_WeiShangActRepd(String token, String redpId) {
        this.token = token;
        this.redpId = redpId;
    }
}
