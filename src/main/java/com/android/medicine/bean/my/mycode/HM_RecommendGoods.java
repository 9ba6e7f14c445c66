/*
 * Paged request parameters with a token, a page number and a page size, all set by the constructor
 * and left public for later change.
 */
package com.android.medicine.bean.my.mycode;

import com.android.devModel.HttpParamsModel;

public class HM_RecommendGoods extends HttpParamsModel {

    public String token;
    public int page;
    public int pageSize;

    public HM_RecommendGoods(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }
}
