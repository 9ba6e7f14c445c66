/*
 * Request parameters naming one promotion by id, paired with a token; the constructor sets both
 * public fields.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_WeiShangActPromotion extends HttpParamsModel {
    public String token;
    public String promotionId;

    public HM_WeiShangActPromotion(String token, String promotionId) {
        this.token = token;
        this.promotionId = promotionId;
    }
}
