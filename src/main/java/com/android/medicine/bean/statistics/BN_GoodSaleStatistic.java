/*
 * Holds one row of goods sales figures: product name, spec, factory, image address and quantity,
 * all stored as strings.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_GoodSaleStatistic implements Serializable {

    private String proName;
    private String spec;
    private String factory;
    private String imgUrl;
    /**
     * quantity is a String, so totals or sorting by it require parsing each value to a number
     * first.
     */
    private String quantity;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
