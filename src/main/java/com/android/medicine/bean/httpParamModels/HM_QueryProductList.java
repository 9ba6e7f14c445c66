/*
 * Paging parameters for a product list query, optionally narrowed by class id and factory. The
 * longer constructors call the paging constructor first and then overwrite the filter fields.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductList extends HttpParamsModel {

    /**
     * classId and factory default to the empty string rather than null when a constructor does not
     * set them.
     */
    public String classId = "";
    public String factory = "";
    public int currPage;
    public int pageSize;

    public HM_QueryProductList(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

    public HM_QueryProductList(String classId, int currPage, int pageSize, String factory) {
        this(currPage, pageSize);
        this.classId = classId;
        this.factory = factory;
    }

    public HM_QueryProductList(String classId, int currPage, int pageSize) {
        this(currPage, pageSize);
        this.classId = classId;
    }
}
