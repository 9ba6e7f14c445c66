/*
 * Paging parameters for activity notices, holding only the page number and the page size.
 */
package com.android.medicine.bean.storeactivity;

import com.android.devModel.HttpParamsModel;

public class HM_ActNotice extends HttpParamsModel {
    public int page;
    public int pageSize;

    public HM_ActNotice(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
