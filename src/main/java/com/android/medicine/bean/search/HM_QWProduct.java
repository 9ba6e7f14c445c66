/*
 * Request parameters for a product query, kept in public fields of an HttpParamsModel.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

public class HM_QWProduct extends HttpParamsModel {
    public String barcode;
    public String key;
    public int page;
    public int pageSize;
    public String groupId;

    /**
     * Barcode only: key and groupId stay null and page and pageSize stay 0.
     */
    public HM_QWProduct(String barcode) {
        this.barcode = barcode;
    }

    /**
     * No constructor sets groupId, so it stays null unless the public field is assigned.
     */
    public HM_QWProduct(String barcode, String key, int page, int pageSize) {
        this.key = key;
        this.page = page;
        this.pageSize = pageSize;
        this.barcode = barcode;
    }
}
