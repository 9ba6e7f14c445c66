/*
 * Holds the category id, page number and page size for one paged request. FG_PreparedKnowledge
 * builds one per page it asks for.
 */
package com.android.medicine.activity.home.found.scheme;

import com.android.devModel.HttpParamsModel;

/**
 * 商品目录 常备类药品和常备知识接口对象
 */

public class HM_PreparedSimilarDrugList extends HttpParamsModel {

    //  当前类ID
    public String classId;
    //    当前页
    public int currPage;
    //    分页大小
    public int pageSize;

    public HM_PreparedSimilarDrugList(String classId,int currPage, int pageSize) {
        this.classId =classId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }


}
