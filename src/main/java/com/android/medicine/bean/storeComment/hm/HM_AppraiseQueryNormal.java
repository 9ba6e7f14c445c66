/*
 * Request parameters for a paged appraisal query on one branch, exposed as public fields.
 */
package com.android.medicine.bean.storeComment.hm;

import com.android.devModel.HttpParamsModel;

public class HM_AppraiseQueryNormal extends HttpParamsModel {

    public String branchId;
    public int page;
    public int pageSize;

    public HM_AppraiseQueryNormal(String branchId, int currPage, int pageSize) {
        this.branchId = branchId;
        // The constructor's currPage argument is stored in the field named page.
        this. page= currPage;
        this.pageSize = pageSize;
    }
}
