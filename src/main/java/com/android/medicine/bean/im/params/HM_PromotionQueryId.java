/*
 * Parameter model carrying a single promotion value, set once through the constructor.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionQueryId extends HttpParamsModel {
    public String promotion;

    public HM_PromotionQueryId(String promotion) {
        this.promotion = promotion;
    }
}
