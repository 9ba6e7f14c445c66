/*
 * Parameters for publishing an item from the group product library to a shop shelf under one of
 * the shop's own classes.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * 平台自己权威的库
 *
 * @ 类（文件）描述：从集团商品库里发布商品到商家货架
 {
 "token":"商家编号",
 "proCode":"产品信息ID",
 "tid":"商品详情",
 "price":"价格",
 "start":"库存数"
 }
 */
public class HM_ReleaseGroupGood extends HttpParamsModel {

    public String token;
    public String groupProId;//集团药品ID
    public String branchClassId;//商家自己的分类ID
    /**
     * Price and stock are Strings, as in HM_ReleaseGood.
     */
    public String price;
    public String store;

    public HM_ReleaseGroupGood(String token, String groupProId, String branchClassId, String price, String store) {
        this.token = token;
        this.groupProId = groupProId;
        this.branchClassId = branchClassId;
        this.price = price;
        this.store = store;
    }
}
