/*
 * Paged request parameters for one promotion's product list, built by a single four-argument
 * constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 套餐活动详情里商品列表的查询参数：活动、门店与分页。
 */
public class HM_SalesProductInActDetail extends HttpParamsModel {
    public String packPromotionId;
    public String branchId;
    public int currPage;
    public int pageSize;

    public HM_SalesProductInActDetail(String packPromotionId, String branchId, int currPage, int pageSize) {
        this.packPromotionId = packPromotionId;
        this.branchId = branchId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    /**
     * Only currPage has accessors, so one object can move from page 1 to page 2 via setCurrPage(2)
     * while keeping its other fields.
     */
    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }
}
