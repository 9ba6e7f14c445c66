/*
 * Holds the query parameters for one best-selling products request: city name, 1-based page number
 * and page size, all public and set once by the constructor.
 */
package com.android.medicine.activity.home.found;

import com.android.devModel.HttpParamsModel;

public class HM_SellWellProduct extends HttpParamsModel {
    /**
     * 城市名称
     */
    public String city;
    /**
     * 当前页
     */
    public int currPage;
    /**
     * 每页显示条数
     */
    public int pageSize;

    public HM_SellWellProduct(String city, int currPage, int pageSize) {
        this.city = city;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
