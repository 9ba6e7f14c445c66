/*
 * Wraps one token as the only field of a store QR-code request model.
 */
package com.android.medicine.bean.storecode;

import com.android.devModel.HttpParamsModel;

/**门店二维码HM
 */

public class HM_StoreQRCode extends HttpParamsModel {

    public HM_StoreQRCode(String token) {
        this.token=token;
    }

    public String token;
}
