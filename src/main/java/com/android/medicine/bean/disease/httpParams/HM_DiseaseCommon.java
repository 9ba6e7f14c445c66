/*
 * Request parameters for paged disease queries: a page number and a page size, plus a class id.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseCommon extends HttpParamsModel {
    /** 当前页*/
    public int currPage;
    /** 每页显示数*/
    public int pageSize;

    /**
     * Only the three-argument constructor sets this; the two-argument constructor leaves it null.
     */
    public String currClassId;

    public HM_DiseaseCommon(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_DiseaseCommon(int currPage, int pageSize, String currClassId) {
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.currClassId = currClassId;
    }
}
