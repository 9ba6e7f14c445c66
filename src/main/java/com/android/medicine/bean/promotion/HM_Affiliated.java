/*
 * Request parameter holder with a single public refId field, set once through its constructor.
 */
package com.android.medicine.bean.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * HM_Affiliated   http请求参数bean
 */
public class HM_Affiliated extends HttpParamsModel {

    /** 营销推广 */
    public String refId;

    public HM_Affiliated(
            String refId

    ) {
        this.refId = refId;
    }



}
