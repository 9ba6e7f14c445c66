/*
 * Request that carries one goods id for recommended products.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 *
 * @ 类（文件）描述：推荐商品
 */
public class HM_RecommendProduct extends HttpParamsModel {

    /**
     * 商品编号:非自己的底码库
     */
    public String branchProId;

    public HM_RecommendProduct(String branchProId) {
        this.branchProId = branchProId;
    }
}
