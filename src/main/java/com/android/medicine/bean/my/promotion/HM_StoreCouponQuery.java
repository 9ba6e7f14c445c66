/*
 * Request parameters for the store coupon list, extending HttpParamsModel. The constructor sets
 * all nine public fields at once, and afterwards only page has a setter. The same object can
 * therefore be reused for another page by changing page alone. The other values stay as first
 * given unless a caller writes the public fields directly.
 */
package com.android.medicine.bean.my.promotion;

import com.android.devModel.HttpParamsModel;

/**
 * 门店优惠券列表的查询参数：分页、all（N 只查本店可发的）、类型 scope（0 全部 1 通用 4 礼品 6 商品 8 慢病）、
 * 来源 source、城市、领取状态；fromIM 为从聊天页进来选券。
 */
public class HM_StoreCouponQuery extends HttpParamsModel {
    public String token;
    public int page;
    public int pageSize;
    /**
     * all is a string, while scope, source and pickStatus are ints. The constructor copies them as
     * given without checking, so any value passes through.
     */
    public String all;
    public int scope;
    public int source;
    public String city;
    public int pickStatus;
    public boolean fromIM;

    public HM_StoreCouponQuery(String token, int page, int pageSize, String all, int scope, int source, String city,
            int pickStatus, boolean fromIM) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.all = all;
        this.scope = scope;
        this.source = source;
        this.city = city;
        this.pickStatus = pickStatus;
        this.fromIM = fromIM;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getAll() {
        return all;
    }

    public int getScope() {
        return scope;
    }

    public int getSource() {
        return source;
    }
}
