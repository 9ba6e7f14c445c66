/*
 * Request parameters for searching purchasable drugs; a keyword, a class, a supplier and a sort
 * code narrow the search, and page and pageSize select one page of results.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.devModel.HttpParamsModel;

public class HM_SearchPurchaseDrug extends HttpParamsModel {
    public String token;
    /**
     * 搜索关键字
     */
    public String keyword;
    /**
     * 类型Id:选择筛选条件的一级分类
     */
    public String classId;
    /**
     * 排序:（1:最新上传，2:销量最高，3:销量最低，4:名字升序，5:名字降序，默认:最新上传）
     */
    public int sort;
    /**
     * 供应商id，1级分类
     */
    public String distId;
    /**
     * 第几页，默认1
     */
    public int page;
    /**
     * 每页显示多少条值,默认为10
     */
    public int pageSize;

    /**
     * The constructor stores every argument exactly as given and fills in none of the defaults
     * described above, so callers must pass page 1, pageSize 10 or sort 1 themselves when they
     * want those values.
     */
    public HM_SearchPurchaseDrug(String token, String keyword, String classId, int sort, String distId, int page, int pageSize) {
        this.token = token;
        this.keyword = keyword;
        this.classId = classId;
        this.sort = sort;
        this.distId = distId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
