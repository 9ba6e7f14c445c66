/*
 * Serializable record of one product: five string fields, each null until its setter runs, with no
 * validation or derived values.
 */
package com.android.medicine.bean.coupon;

import java.io.Serializable;

public class BN_CouponProductSuitable implements Serializable {

    private String factory;
    /**
     * Kept as a string, so ids match by equals, not by numeric value; e.g. "007" and "7" differ.
     */
    private String productId;
    /**
     * Holds an image address string as given; nothing here checks its form.
     */
    private String productLogo;
    private String productName;
    private String spec;

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
