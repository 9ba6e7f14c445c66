/*
 * Paged request for the order list. Here type filters by order status, and page with pageSize
 * selects which slice the server returns; the constructor sets all four fields at once.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 医药馆订单
 */

public class HM_QureyDistOrder extends HttpParamsModel {
    public String token;

    public int type;//订单状态
    public int page;
    public int pageSize;

    public HM_QureyDistOrder(String token, int type, int page, int pageSize) {
        this.token = token;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
