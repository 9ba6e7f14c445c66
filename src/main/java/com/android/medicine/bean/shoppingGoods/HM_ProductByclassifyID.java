/*
 * Parameters for a paged query of one shop's products within a classification.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：根据分类ID来查找对应的产品, 其中的现在页码和分页大小都是可以空置
 *
 * {
 * "branchId":"商家编号",
 * "classifyId":"分类编号",
 * "currPage":"开始页码",
 * "pageSize":"分页大小",
 * }
 */
public class HM_ProductByclassifyID extends HttpParamsModel {
    public String branchId;
    public String classifyId;
    /**
     * Both paging fields are ints, so they cannot be left empty; an unset value is 0.
     */
    public int currPage;
    public int pageSize;

    public HM_ProductByclassifyID(String branchId, String classifyId, int currPage, int pageSize) {
        this.branchId = branchId;
        this.classifyId = classifyId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
