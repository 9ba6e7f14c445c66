/*
 * Paged transaction list query for a token, bounded by begin and end dates and filtered by payment
 * status.
 */
package com.android.medicine.bean.transcation;

import com.android.devModel.HttpParamsModel;

public class HM_TranscationList extends HttpParamsModel {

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
     * 0=全部 1=待支付 2=已关闭 3=已支付
     */
    public String payStatus;

    /**
     * 页码
     */
    public int page;

    /**
     * 每页条数
     */
    public int pageSize;


    /**
     * Stores every argument as given. For example, payStatus "3" with page 1 asks for page 1 of
     * paid orders, and pageSize sets its length.
     */
    public HM_TranscationList(String token, String orderBegin, String orderEnd, String payStatus, int page, int pageSize) {
        this.token = token;
        this.orderBegin = orderBegin;
        this.orderEnd = orderEnd;
        this.payStatus = payStatus;
        this.page = page;
        this.pageSize = pageSize;
    }
}
