/*
 * Serializable rush-sale product carrying the normal price and the rushPrice as separate strings,
 * with image, spec, display name and branch product id.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_ActRushDetailGood implements Serializable {

    private String imgUrl;
    private String price;
    /**
     * rushPrice is independent of price. Nothing here ensures it is lower or even numeric, so any
     * discount shown must be computed by parsing both.
     */
    private String rushPrice;
    private String spec;
    private String viewName;
    private String branchProId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRushPrice() {
        return rushPrice;
    }

    public void setRushPrice(String rushPrice) {
        this.rushPrice = rushPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }
}
