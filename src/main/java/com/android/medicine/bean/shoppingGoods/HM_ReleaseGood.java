/*
 * Parameters for publishing a product to a shop shelf. There are three constructors, and each one
 * adds a field to the one before: first recommendedCategory, then groupProCode. Fields a
 * constructor does not take stay null. Price and stock are kept as Strings, as the caller gives
 * them.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：对应的产品类,用于发布商品到商家货架
 *
    "token":"商家编号",
    "proCode":"产品信息ID",
    "pid":"商品详情",
    "price":"价格",
    "start":"库存数"
 */
public class HM_ReleaseGood extends HttpParamsModel{

        public String token;
        public String proCode;//非自己的产品Id
        //商家的
        public String recommendedCategory;
        public String classId;
        /**
         * Both are Strings, so number formatting is up to the caller.
         */
        public String price;
        public String store;
        public String groupProCode;//集团商品ID
    //自己
    public HM_ReleaseGood(String token, String proCode, String classId, String price, String store) {
        // Own-library form: recommendedCategory and groupProCode stay null.
        this.token = token;
        this.proCode = proCode;
        this.classId = classId;
        this.price = price;
        this.store = store;
    }

    //商家
    public HM_ReleaseGood(String token, String proCode, String recommendedCategory, String classId, String price, String store) {
        // Shop form: groupProCode stays null.
        this.token = token;
        this.proCode = proCode;
        this.recommendedCategory = recommendedCategory;
        this.classId = classId;
        this.price = price;
        this.store = store;
    }
    //商家,带接口
    public HM_ReleaseGood(String token, String proCode, String recommendedCategory, String classId, String price, String store, String groupProCode) {
        // Shop form with groupProCode set; this is the only constructor that fills every field.
        this.token = token;
        this.proCode = proCode;
        this.recommendedCategory = recommendedCategory;
        this.classId = classId;
        this.price = price;
        this.store = store;
        this.groupProCode = groupProCode;
    }
}
