/*
 * Request parameters pairing a token with a supplier id for the supplier home screen.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.devModel.HttpParamsModel;

public class HM_PurchaseFactoryHome extends HttpParamsModel {
    public String token;
    public String distId;

    public HM_PurchaseFactoryHome(String token, String distId) {
        this.token = token;
        this.distId = distId;
    }
}
