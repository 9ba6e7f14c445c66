/*
 * Serializable summary row for a WeiShang activity, holding id, date, sale tag, suitable product
 * count, title and an integer type.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_WeiShangActItem implements Serializable {

    private String actId;
    private String date;
    private String saleTag;
    /**
     * The product count is a String, not an int, so it is shown as given and must be parsed before
     * any numeric use; null or blank values are possible.
     */
    private String suitableProductCounts;
    private String title;
    /**
     * type defaults to 0 when unset, and no values for it are defined here.
     */
    private int type;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public String getSuitableProductCounts() {
        return suitableProductCounts;
    }

    public void setSuitableProductCounts(String suitableProductCounts) {
        this.suitableProductCounts = suitableProductCounts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
