/*
 * Paged refund order list query for a token. It is bounded by begin and end dates and filtered by
 * a refund status code.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_RefundList extends HttpParamsModel {
    /**
     * 医生登陆产生的token
     */
    public String token;

    /**
     * 开始时间(yyyyMMdd)
     */
    public String orderBegin;

    /**
     * 结束时间(yyyyMMdd)
     */
    public String orderEnd;

    /**
     * 0=全部 1=处理中 2=已失败 3=已完成
     */
    public String refundStatus;

    /**
     * 页码
     */
    public int page;

    /**
     * 每页条数
     */
    public int pageSize;


    /**
     * Dates and status are strings stored as given. For example, refundStatus "0" asks for every
     * status, while page and pageSize pick the slice.
     */
    public HM_RefundList(String token, String orderBegin, String orderEnd, String refundStatus, int page, int pageSize) {
        this.token = token;
        this.orderBegin = orderBegin;
        this.orderEnd = orderEnd;
        this.refundStatus = refundStatus;
        this.page = page;
        this.pageSize = pageSize;
    }
}
