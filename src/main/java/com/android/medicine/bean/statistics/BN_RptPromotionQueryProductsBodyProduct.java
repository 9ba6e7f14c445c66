/*
 * Holds one product row of a promotion report: id, name, logo address, spec, factory, a label and
 * an int consume. It is a bean with plain accessors only.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_RptPromotionQueryProductsBodyProduct implements Serializable {

    private String productId;
    private String productName;
    private String productLogo;
    private String spec;
    private String factory;
    /**
     * label is free text, stored exactly as set.
     */
    private String label;
    /**
     * consume is an int that reads 0 when unset, so an unset value cannot be told apart from a
     * real zero.
     */
    private int consume;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }
}
