/*
 * Parameters for the shop class query: either all classes for a token, or the children of a parent
 * item.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

public class HM_QueryClasses extends HttpParamsModel {

    /**
     * token:商城分类管理
     */

    public String token;
    /**
     * 上级编号
     */
    public String branchProId;


    /**
     * @param token    描述：根据token查询所有的分类
     */
    public HM_QueryClasses(String token) {
        // branchProId stays null here; the two-argument form below sets the parent, and per its
        // javadoc the root parent is 0.
        this.token = token;
    }
    /**
     * @param token    参数描述：token:的URL地址是.../branchclass/
     * @param branchProId    描述：上级商品的ID：根节点为0
     */
    public HM_QueryClasses(String token, String branchProId) {
        this.token = token;
        this.branchProId = branchProId;
    }
}
