/*
 * Serializable product entry held in the lists of BN_ActDetailBody and BN_ActDetailRepdBody. It
 * keeps image, price, spec, stock, display name and branch product id as strings.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_ActDetailGood implements Serializable {

    private String imgUrl;
    private String price;
    private String spec;
    /**
     * stock is text like price, so an empty or non-numeric value passes through unchanged and must
     * be handled where it is shown or compared.
     */
    private String stock;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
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
