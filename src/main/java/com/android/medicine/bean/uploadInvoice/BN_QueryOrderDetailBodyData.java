/*
 * Describes one product line of an order detail: name, spec, factory, image address and count. It
 * is Serializable, and its fields are plain strings and an int with no checks.
 */
package com.android.medicine.bean.uploadInvoice;

import java.io.Serializable;

public class BN_QueryOrderDetailBodyData implements Serializable {

    private String name;
    private String spec;
    private String factory;
    private String imgUrl;
    /**
     * Per-line count, separate from the order-level quantity on BN_QueryOrderDetailBody.
     */
    private int quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
