/*
 * Request parameters naming one combo by comboId, sent together with a token.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangActCombo extends HttpParamsModel {
    public String token;
    public String comboId;

    public HM_WeiShangActCombo(String token, String comboId) {
        this.token = token;
        this.comboId = comboId;
    }
}
