/*
 * Parameters for fetching one product's details by token and product id.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**查询商品详情
 * {
 "id":"商品id",
 }
 */
public class HM_QueryProducDetail extends HttpParamsModel {
    public String token;
    public String proId;//药品id（我们自己数据库）

    public HM_QueryProducDetail(String token, String proId) {
        this.token = token;
        this.proId = proId;
    }
}
