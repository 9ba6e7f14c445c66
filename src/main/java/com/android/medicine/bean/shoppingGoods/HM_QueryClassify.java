/*
 * Request that carries a shop id to query that shop's own classifications.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**查询自己的分类
 * branchId:商家编号(分类信息)
 */

public class HM_QueryClassify extends HttpParamsModel {

    public String branchId;

    public HM_QueryClassify(String branchId) {
        this.branchId = branchId;
    }
}
