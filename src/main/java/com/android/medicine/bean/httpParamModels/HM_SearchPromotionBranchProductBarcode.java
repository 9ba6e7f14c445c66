/*
 * Request parameters for a barcode search among a branch's promotion products, holding the barcode
 * and the branch id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_SearchPromotionBranchProductBarcode extends HttpParamsModel{

    public String barCode;
    public String branchId;

    public HM_SearchPromotionBranchProductBarcode(String barCode, String branchId) {
        this.barCode = barCode;
        this.branchId = branchId;
    }
}
