/*
 * Request parameters naming one or two activity IDs; the one-argument constructor leaves
 * scoreActId null, and the two-argument one sets both IDs.
 */
package com.android.medicine.bean.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * HM_PromotionPageDetail   http请求参数bean
 */
public class HM_PromotionPageDetail extends HttpParamsModel {

    /**
     * 现金红包活动ID
     */

    public String cashActId;

    public String scoreActId;


    public HM_PromotionPageDetail(
            String cashActId
    ) {
        this.cashActId = cashActId;
    }


    public HM_PromotionPageDetail(
            String cashActId,
            String scoreActId
    ) {
        this.cashActId = cashActId;
        this.scoreActId = scoreActId;
    }

}
