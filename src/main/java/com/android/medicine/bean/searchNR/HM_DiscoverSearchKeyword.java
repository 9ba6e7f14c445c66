/*
 * Request parameters for a keyword search with paging, kept in public fields.
 */
package com.android.medicine.bean.searchNR;

import com.android.devModel.HttpParamsModel;

public class HM_DiscoverSearchKeyword extends HttpParamsModel {

    public String keyword;
    public int currPage;
    public int pageSize;

    /**
     * Keyword only: currPage and pageSize stay 0.
     */
    public HM_DiscoverSearchKeyword(String keyword) {
        this.keyword = keyword;
    }
    public HM_DiscoverSearchKeyword(String keyword,int currPage, int pageSize) {
        this.keyword = keyword;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
