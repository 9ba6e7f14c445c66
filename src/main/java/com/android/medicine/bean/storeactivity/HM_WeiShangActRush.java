/*
 * Request parameters naming one rush activity by rushId, paired with a token set in the
 * constructor.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangActRush extends HttpParamsModel {
    public String token;
    public String rushId;

    public HM_WeiShangActRush(String token, String rushId) {
        this.token = token;
        this.rushId = rushId;
    }
}
