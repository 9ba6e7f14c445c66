/*
 * Request parameters for favoriting an object, holding a token, an object id and an object type.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.devModel.HttpParamsModel;

public class HM_PurchaseDrugFavorite extends HttpParamsModel {
    public String token;
    public String objId;
    /**
     * 1:表示对商品收藏
     */
    public int objType;

    /**
     * Leaves objType at the int default of 0, not the value 1 that marks a product favorite; use
     * the three-argument constructor for that.
     */
    public HM_PurchaseDrugFavorite(String token, String objId) {
        this.token = token;
        this.objId = objId;
    }

    public HM_PurchaseDrugFavorite(String token, String objId, int objType) {
        this.token = token;
        this.objId = objId;
        this.objType = objType;
    }
}
