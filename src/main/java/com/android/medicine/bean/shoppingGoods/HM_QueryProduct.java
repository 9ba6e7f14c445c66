/*
 * Parameters for a paged, status-filtered product query within a classification.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**查询商品请求体
 *{
 "token":"商家编号",
 "status":"-1表示查询全部商品",
 "classifyId":"分类Id",
 "currPage": 1,
 "pageSize": 1
 }
 */

public class HM_QueryProduct extends HttpParamsModel{
    public String token;//商家编号
    public String classifyId;//分类编号
    /**
     * Per the javadoc, -1 asks for products of every status.
     */
    public int status;//上架状态
    public int currPage;//当前页
    public int pageSize;//每页多少条
    /**
     * Passed through as a String; this class gives it no meaning.
     */
    public String flagTotal;

    public HM_QueryProduct(String token, String classifyId, int status, int currPage, int pageSize, String flagTotal) {
        this.token = token;
        this.classifyId = classifyId;
        this.status = status;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.flagTotal = flagTotal;
    }
}
