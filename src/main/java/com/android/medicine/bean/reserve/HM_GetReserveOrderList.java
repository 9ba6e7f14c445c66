/*
 * Paged order-list request parameters with two constructors. The short one sets only token,
 * dateType, page and pageSize, leaving the string filters null and payStatus and checkIUse at 0.
 * The long one fills every field.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_GetReserveOrderList extends HttpParamsModel {
    public String token;
    public int dateType; //日期类型
    public int payStatus;
    public String orderBegin;
    public String orderEnd; //订单结束时间
    public String orderStatus;
    public String apptNo;
    public String apptPhone;
    public String keyword;
    /**
     * The short constructor leaves this at 0, the same starting value that ET_Reserve gives its
     * own checkIUse field.
     */
    public int checkIUse;
    public int page;
    public int pageSize;


    /**
     * 根据时间 获取订单列表
     *
     * @param dateType 日期类型
     */
    public HM_GetReserveOrderList(String token, int dateType, int page, int pageSize) {
        this.token = token;
        this.dateType = dateType;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * 获取预约订单列表
     */
    public HM_GetReserveOrderList(String token,
                                  int dateType,
                                  int payStatus,
                                  String orderBegin,
                                  String orderEnd,
                                  String orderStatus,
                                  String apptNo,
                                  String apptPhone,
                                  String keyword,
                                  int checkIUse,
                                  int page,
                                  int pageSize) {

        // The int arguments dateType, payStatus, checkIUse, page and pageSize sit apart in the
        // parameter list, so passing one in another's place still compiles; for example, page
        // given where checkIUse belongs.
        this.token = token;
        this.dateType = dateType;
        this.payStatus = payStatus;
        this.orderBegin = orderBegin;
        this.orderEnd = orderEnd;
        this.orderStatus = orderStatus;
        this.apptNo = apptNo;
        this.apptPhone = apptPhone;

        this.keyword = keyword;
        this.checkIUse = checkIUse;
        this.page = page;
        this.pageSize = pageSize;
    }



}
