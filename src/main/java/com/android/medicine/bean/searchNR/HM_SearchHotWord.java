/*
 * Request parameters with province, city and an optional keyword, kept in public fields.
 */
package com.android.medicine.bean.searchNR;

import com.android.devModel.HttpParamsModel;

public class HM_SearchHotWord extends HttpParamsModel {
    public String province;
    public String city;
    public String keyword;

    public HM_SearchHotWord(String province, String city) {
        this.province = province;
        this.city = city;
    }

    /**
     * The keyword comes first, ahead of province and city; the two-argument form leaves keyword
     * null.
     */
    public HM_SearchHotWord(String keyword,String province, String city) {
        this.keyword = keyword;
        this.province = province;
        this.city = city;
    }

}
