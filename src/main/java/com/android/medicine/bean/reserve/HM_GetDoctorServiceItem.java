/*
 * Paged search parameters with the same six fields and constructor order as HM_GetDoctorItemList:
 * token, branchId, workDate, keyword, page, pageSize.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_GetDoctorServiceItem extends HttpParamsModel {
    public String token;
    public String branchId;//分店ID
    public String workDate;//工作日期
    public String keyword;//关键字
    public int page;
    public int pageSize;

    public HM_GetDoctorServiceItem(String token, String branchId, String workDate, String keyword, int page, int pageSize) {
        this.token = token;
        this.branchId = branchId;
        this.workDate = workDate;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }
}
