/*
 * Paging parameters for a consultation list request; one constructor sets all four fields, and
 * point is a primitive long that always holds a value.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 咨询列表的分页参数：point 为起点，view 为一页条数，v 为接口版本。
 */
public class HM_MsgWaitAnswer extends HttpParamsModel {
    public String token;
    public long point;
    public int view;
    public String v;

    public HM_MsgWaitAnswer(String token, long point, int view, String v) {
        this.token = token;
        this.point = point;
        this.view = view;
        this.v = v;
    }
}
