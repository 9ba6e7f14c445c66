/*
 * Paging parameters for a product list query that also carry province, city and a version string.
 * Both filtering constructors chain to the paging constructor and then set v to "2.0".
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductListV450 extends HttpParamsModel {

    public String classId = "";
    public int currPage;
    public int pageSize;
    public String province;
    public String city;
    /**
     * Only the filtering constructors set this to "2.0". The paging-only constructor leaves it
     * null, as it does province and city.
     */
    public String v;
    /**
     * Only the six-argument constructor assigns this, so it is null after either of the other two.
     */
    public String factory;

    public HM_QueryProductListV450(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_QueryProductListV450(String classId, int currPage, int pageSize, String factory, String province, String city){
        this(currPage, pageSize);
        this.factory = factory;
        this.classId = classId;
        this.province = province;
        this.city = city;
        this.v = "2.0";
    }

    // 工厂id不传的时候(不是神么都没选的时候)
    public HM_QueryProductListV450(String classId, int currPage, int pageSize, String province, String city){
        this(currPage, pageSize);
        this.classId = classId;
        this.province = province;
        this.city = city;
        this.v = "2.0";
    }
}
