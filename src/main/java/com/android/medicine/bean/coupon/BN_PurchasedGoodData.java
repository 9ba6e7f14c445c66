/*
 * Serializable row describing one product: two boolean flags, an int count and five strings, each
 * with a plain getter and setter.
 */
package com.android.medicine.bean.coupon;

import java.io.Serializable;

public class BN_PurchasedGoodData implements Serializable {

    /**
     * Selection flag that callers can flip with setChoose; it starts false, so a new row begins
     * unselected.
     */
    private boolean choose;
    private boolean chronic;
    private String id;
    private String imgUrl;
    private String name;
    /**
     * Defaults to 0 when never set; the setter accepts any int, including negatives, with no
     * bounds check.
     */
    private int quantity;
    private String spec;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isChronic() {
        return chronic;
    }

    public void setChronic(boolean chronic) {
        this.chronic = chronic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Declared after the other fields but behaves like them: null until setFactory is called.
     */
    private String factory;

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }
}
