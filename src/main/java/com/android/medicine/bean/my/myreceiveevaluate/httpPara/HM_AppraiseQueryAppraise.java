/*
 * Paged request parameters with a group id and a customer value plus currPage and pageSize, all
 * set only by the constructor and left public.
 */
package com.android.medicine.bean.my.myreceiveevaluate.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_AppraiseQueryAppraise extends HttpParamsModel {
    public String groupId;
    public String customer;
    public int currPage;
    public int pageSize;

    public HM_AppraiseQueryAppraise(String groupId, String customer, int currPage, int pageSize) {
        this.groupId = groupId;
        this.customer = customer;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
