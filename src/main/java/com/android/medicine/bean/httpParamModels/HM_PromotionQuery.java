/*
 * Parameter model for a paged promotion query: a branch id, the page number and the number of rows
 * per page, held in public fields.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 关联推广首页接口模型
 */

public class HM_PromotionQuery extends HttpParamsModel {
    public String branchId ;
    public int currPage ;
    public int pageSize ;

    public HM_PromotionQuery(String branchId, int currPage, int pageSize) {
        this.branchId = branchId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
