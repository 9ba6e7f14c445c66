/*
 * Serializable record of one product found by a keyword search: an id, a name, a spec, an image
 * url and a maker, all Strings with plain getters and setters.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

/**
 * 按关键字搜到的一个商品
 */
public class BN_DrugQueryProductByKwIdBodyData implements Serializable {
    /**
     * proId is the only id in this record. Every field is a String, so Java serialization of an
     * instance needs no other Serializable types.
     */
    private String proId;
    private String proName;
    private String spec;
    private String imgUrl;
    private String factory;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }
}
