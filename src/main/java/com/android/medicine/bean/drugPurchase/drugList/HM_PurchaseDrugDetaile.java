/*
 * Request parameters pairing a token with a supplier product id.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.devModel.HttpParamsModel;

public class HM_PurchaseDrugDetaile extends HttpParamsModel {
    public String token;
    public String distProId;

    /**
     * The parameter is named distrProId but is stored in the field distProId.
     */
    public HM_PurchaseDrugDetaile(String token, String distrProId) {
        this.token = token;
        this.distProId = distrProId;
    }
}
