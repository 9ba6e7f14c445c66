/*
 * Request parameters for a paged promotion query: a token, a search keyword, the page number and
 * the page size, all as public fields.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_PromtionPage extends HttpParamsModel {
    public String token, keyword;
    public int page, pageSize;

    public HM_PromtionPage(String token, String keyword,int page,int pageSize) {
        this.token = token;
        this.keyword=keyword;
        this.page = page;
        this.pageSize=pageSize;
    }
}
