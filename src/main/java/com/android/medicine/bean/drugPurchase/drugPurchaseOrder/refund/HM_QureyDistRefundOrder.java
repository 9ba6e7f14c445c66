/*
 * Paged request for the seller's after-sale orders, carrying token, status, page and pageSize.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 商家售后订单列表
 */

public class HM_QureyDistRefundOrder extends HttpParamsModel {
    public String token;

    public String status;//售后状态


    public int page;
    public int pageSize;

    public HM_QureyDistRefundOrder(String token, String type, int page, int pageSize) {
        this.token = token;
        // The constructor's type argument is stored in status, so callers pass the after-sale
        // status filter as a string under the name type.
        status = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
