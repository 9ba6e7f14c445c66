/*
 * Parameter model for a paged, keyword-filtered list request, with the token, keyword and paging
 * values all set in one constructor.
 */
package com.android.medicine.bean.my.distDrugCollection;

import com.android.devModel.HttpParamsModel;

public class HM_DistCollectionDrugList extends HttpParamsModel {

    public String token;
    public String keyword;
    /**
     * Page and size are plain ints with no range check here; whatever the caller passes is stored
     * as is.
     */
    public int page;
    public int pageSize;

    public HM_DistCollectionDrugList(String token, String keyword, int page, int pageSize) {
        this.token = token;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }
}
