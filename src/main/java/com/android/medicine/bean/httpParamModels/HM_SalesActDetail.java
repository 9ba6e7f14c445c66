/*
 * Request parameters for a sales activity detail query, keyed by pack promotion id and branch id.
 * The fields are public and are also reachable through getters and setters, which read and write
 * those same fields directly.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_SalesActDetail extends HttpParamsModel {
    public String packPromotionId;
    public String branchId;

    public HM_SalesActDetail(String packPromotionId, String branchId) {
        this.packPromotionId = packPromotionId;
        this.branchId = branchId;
    }

    public String getPackPromotionId() {
        return packPromotionId;
    }

    public void setPackPromotionId(String packPromotionId) {
        this.packPromotionId = packPromotionId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
