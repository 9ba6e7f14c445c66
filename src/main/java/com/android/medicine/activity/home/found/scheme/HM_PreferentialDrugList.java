/*
 * Carries the request fields for the discounted-product list: category id, page number, page size,
 * the user's province and city, and the interface version. FG_PreparedSimilarDrugList builds one
 * for each page and passes "2.0" as v.
 */
package com.android.medicine.activity.home.found.scheme;

import com.android.devModel.HttpParamsModel;

/**
 * 优惠商品列表 --常备优惠 接口对象
 */

public class HM_PreferentialDrugList extends HttpParamsModel {

    //当前类ID
    public String classId;
    //当前页
    public int currPage;
    //分页大小
    public int pageSize;
    //用户所在省(首页显示的省份）
    public String province;
    //用户所在市(首页显示的城市）
    public String city;
    //接口版本号
    public String v;

    public HM_PreferentialDrugList(String classId, int currPage, int pageSize, String province, String city, String v) {
        this.classId = classId;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.province = province;
        this.city = city;
        this.v = v;
    }


}
