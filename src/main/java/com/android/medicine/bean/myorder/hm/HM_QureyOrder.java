/*
 * Parameters for a paged order list: token, a status filter, page number and size, an
 * isUpLoadInvoice int, and a statusBegin and statusEnd pair held as strings.
 */
package com.android.medicine.bean.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 分页查询门店订单
 */
public class HM_QureyOrder extends HttpParamsModel {
    public String token;
    public int orderStatus;
    public int page;
    public int pageSize;
    public int isUpLoadInvoice;
    public String statusBegin;
    public String statusEnd;

    /**
     * Takes all seven values in field order and checks none of them.
     */
    public HM_QureyOrder(String token, int orderStatus, int page, int pageSize, int isUpLoadInvoice, String statusBegin, String statusEnd) {
        this.token = token;
        this.orderStatus = orderStatus;
        this.page = page;
        this.pageSize = pageSize;
        this.isUpLoadInvoice = isUpLoadInvoice;
        this.statusBegin = statusBegin;
        this.statusEnd = statusEnd;
    }
}
