/*
 * Paged request parameters: a classId plus currPage and pageSize. The only constructor sets them,
 * but as public fields they can still be changed directly.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 查询某类别下的生产厂家（分页）。
 */
public class HM_ProductFactoryList extends HttpParamsModel {
    public String classId;
    public int currPage;
    public int pageSize;

    public HM_ProductFactoryList(String classId, int currPage, int pageSize) {
        this.classId = classId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
