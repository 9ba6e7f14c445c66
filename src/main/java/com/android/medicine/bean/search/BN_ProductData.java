/*
 * Serializable entry in a product list. It has ids, names and display fields as Strings, plus a
 * promotion type and a promotion id, each with a plain getter and setter.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

/**
 * 商品列表中的一个商品
 */
public class BN_ProductData implements Serializable {
    private String proId;
    private String proName;
    private String spec;
    private String factory;
    private String imgUrl;
    /**
     * The bar code is kept as a String, so any leading zeros survive as they are.
     */
    private String barCode;
    /**
     * promotionType is an int, so it reads 0 when it is never set. promotionId is a String and
     * stays null in that case, so a check on one field tells nothing about the other.
     */
    private int promotionType;
    private String promotionId;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
