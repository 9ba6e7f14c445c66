/*
 * Six public fields, filled by the constructor in argument order and left open to direct writes
 * afterwards.
 */
package com.android.medicine.bean.coupon;

import com.android.devModel.HttpParamsModel;

/**
 * 按关键字搜索商品（添加所购商品时用）的参数。
 */
public class HM_SearchProduct extends HttpParamsModel {
    public String keyword;
    public String token;
    /**
     * Paging inputs pass through unchecked, so zero or negative values reach the request as given.
     */
    public int currPage;
    public int pageSize;
    public String type;
    public String couponId;

    public HM_SearchProduct(String keyword, String token, int currPage, int pageSize, String type, String couponId) {
        this.keyword = keyword;
        this.token = token;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.type = type;
        this.couponId = couponId;
    }
}
