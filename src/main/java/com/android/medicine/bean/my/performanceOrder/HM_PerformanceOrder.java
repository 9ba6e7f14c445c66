/*
 * Paged request parameters made of a token, a func value, a page number and a page size, taken in
 * that order by the constructor.
 */
package com.android.medicine.bean.my.performanceOrder;

import com.android.devModel.HttpParamsModel;

public class HM_PerformanceOrder extends HttpParamsModel {

    public String token;
    public int func;
    public int page;
    public int pageSize;

    public HM_PerformanceOrder(String token, int func, int page, int pageSize) {
        this.token = token;
        this.func = func;
        this.page = page;
        this.pageSize = pageSize;
    }
}
