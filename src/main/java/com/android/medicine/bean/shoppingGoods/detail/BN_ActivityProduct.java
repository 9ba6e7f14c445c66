/*
 * Holds one product offered in an activity: branchProId, image address, price, spec, stock and
 * viewName. It is a Serializable bean with no logic beyond its getters and setters.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import java.io.Serializable;

public class BN_ActivityProduct implements Serializable {

    /**
     * branchProId is the only identifying field; BN_ActivityRule carries a field with the same
     * name, which lets a rule and a product be matched by comparing the two strings.
     */
    private String branchProId;
    private String imgUrl;
    /**
     * price is text, so it needs parsing before arithmetic; stock below it is an int that reads 0
     * when unset.
     */
    private String price;
    private String spec;
    private int stock;
    private String viewName;

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
