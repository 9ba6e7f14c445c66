/*
 * Paging parameters for a product class query. The two-argument constructor leaves currClassId
 * null, while the three-argument one also sets a class id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductClass extends HttpParamsModel {

    /**
     * Stays null unless the three-argument constructor supplies a class id.
     */
    public String currClassId = null;
    public int currPage;
    public int pageSize;

    public HM_QueryProductClass(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_QueryProductClass(String currClassId, int currPage, int pageSize) {
        this.currClassId = currClassId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
