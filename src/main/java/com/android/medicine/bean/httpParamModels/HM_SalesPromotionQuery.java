/*
 * Paged request parameters for a promotion list, built by a single four-argument constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 套餐活动列表的查询参数：门店、状态（1 进行中 2 已结束）与分页。
 */
public class HM_SalesPromotionQuery extends HttpParamsModel {
    public String branchId;
    public int status;
    public int currPage;
    public int pageSize;

    public HM_SalesPromotionQuery(String branchId, int status, int currPage, int pageSize) {
        this.branchId = branchId;
        this.status = status;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    /**
     * status and currPage have accessors, so one object can be reused. For example, status can
     * switch from 1 to 2 and currPage return to 1 without rebuilding branchId or pageSize.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }
}
