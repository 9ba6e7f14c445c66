/*
 * Holds the parameters for querying branch orders: a token, paging fields and an index. pageSize
 * defaults to 10 in every constructor except the four-argument one.
 */
package com.android.medicine.bean.my.order.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 查询门店订单
 */
public class HM_PromotionOrderQueryBranch extends HttpParamsModel {
    public String token; // API返回
    public int page; // 当前页
    public int pageSize = 10; // 每页条数
    public String passport; // 分页参数

    public String index;

    public HM_PromotionOrderQueryBranch(){

    }

    public HM_PromotionOrderQueryBranch(String token) {
        this.token = token;
        // Sets page to 0 explicitly. The int field would already default to 0, so this only makes
        // the first page visible in the code.
        page = 0;
    }

    public HM_PromotionOrderQueryBranch(String token, int page, int pageSize, String passport) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.passport = passport;
    }


    /**
     * Sets only token and index, so page stays 0, pageSize stays 10 and passport stays null.
     */
    public HM_PromotionOrderQueryBranch(String token,String index) {
        this.token = token;
        this.index = index;
    }
}
