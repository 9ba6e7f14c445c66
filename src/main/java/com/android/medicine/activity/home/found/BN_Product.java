/*
 * Serializable bean for one bestselling product, made only of String fields with getter and setter
 * pairs; nothing is checked or derived here, so any field stays null until it is set.
 */
package com.android.medicine.activity.home.found;

import java.io.Serializable;

/**
 * 畅销商品
 */
public class BN_Product implements Serializable {
    /**
     * Identifiers such as proId and promotionId are kept as text, so nothing parses them into
     * numbers here.
     */
    private String proId;
    private String proName;
    private String spec;
    private String factory;
    private String imgUrl;
    private String label;
    private String tag;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
