/*
 * Paged request naming one customer by userId; page and pageSize are taken as given, with no range
 * check.
 */
package com.android.medicine.bean.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * 推广客户的订单列表参数：客户与分页。
 */
public class HM_PromotionOrder extends HttpParamsModel {
    public String userId;
    public int page;
    public int pageSize;

    public HM_PromotionOrder(String userId, int page, int pageSize) {
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
