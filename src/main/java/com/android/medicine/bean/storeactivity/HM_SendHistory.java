/*
 * Request parameters for a paged send-history query, made of a token plus the page number and page
 * size.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_SendHistory extends HttpParamsModel {
    public String token;
    public int page, pageSize;

    public HM_SendHistory(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }
}
