/*
 * Holds five of the coupon query values and leaves out token, city, pickStatus and fromIM. The
 * constructor copies them into public fields with no checks.
 */
package com.android.medicine.bean.my.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * 门店优惠券列表在本地缓存时的键：分页、all、类型与来源。
 */
public class HM_StoreCouponQueryDB extends HttpParamsModel {
    public int page;
    public int pageSize;
    public String all;
    public int scope;
    public int source;

    public HM_StoreCouponQueryDB(int page, int pageSize, String all, int scope, int source) {
        this.page = page;
        this.pageSize = pageSize;
        this.all = all;
        this.scope = scope;
        this.source = source;
    }
}
