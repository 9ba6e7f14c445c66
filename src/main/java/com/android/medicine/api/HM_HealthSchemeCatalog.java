/*
 * Holds the parameters for a paged health-scheme catalog request: the current class id, the page
 * number and the page size.
 */
package com.android.medicine.api;

import com.android.devModel.HttpParamsModel;

public class HM_HealthSchemeCatalog extends HttpParamsModel {
    public String currClassId;
    public int currPage;
    public int pageSize;

    public HM_HealthSchemeCatalog(String currClassId, int currPage, int pageSize) {
        this.currClassId = currClassId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
