/*
 * Request that carries one sort value, passed as a String, to look up linked categories.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 *
 * @ 类（文件）描述：根据商品分类的ID来查询联动的分类
 */
public class HM_BranchCategorisSort extends HttpParamsModel {

    public String sort;

    public HM_BranchCategorisSort(String sort) {
        this.sort = sort;
    }

}
