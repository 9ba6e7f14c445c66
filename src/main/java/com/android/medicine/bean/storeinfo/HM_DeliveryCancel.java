/*
 * Request parameter that names the delivery method to cancel.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 取消一种配送方式：type 为门店自取、送货上门或快递。
 */
public class HM_DeliveryCancel extends HttpParamsModel {
    public static final int ON_SITE = 1;
    public static final int HOME = 2;
    public static final int EXPRESS = 3;

    public int type;

    /**
     * The constructor accepts any int, so values other than ON_SITE, HOME and EXPRESS are not
     * rejected.
     */
    public HM_DeliveryCancel(int type) {
        this.type = type;
    }
}
