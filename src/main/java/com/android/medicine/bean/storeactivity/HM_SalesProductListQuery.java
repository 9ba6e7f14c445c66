/*
 * Query parameters for the store sales-product list. All fields are public and are filled once by
 * the constructor.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

/**
 * 门店助销商品列表的查询参数：分页、促销类型（0 全部）、来源（0 全部 1 千网 2 商家）、促销标签；
 * fromIM 为从聊天页进来选商品。
 */
public class HM_SalesProductListQuery extends HttpParamsModel {
    public int page;
    public int pageSize;
    public String token;
    public int type;
    public int source;
    public String tagCode;
    public boolean fromIM;

    public HM_SalesProductListQuery(int page, int pageSize, String token, int type, int source, String tagCode,
            boolean fromIM) {
        this.page = page;
        this.pageSize = pageSize;
        this.token = token;
        this.type = type;
        this.source = source;
        this.tagCode = tagCode;
        this.fromIM = fromIM;
    }

    /**
     * Only page has a getter and setter. setPage lets the same query object move to another page,
     * while every other field must be written directly.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
