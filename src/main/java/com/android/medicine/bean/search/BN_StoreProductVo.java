/*
 * Serializable product found by the in-store search: names, spec, maker and image url, plus two
 * ids.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

/**
 * 本店商品
 */
public class BN_StoreProductVo implements Serializable {
    private String proId;
    /**
     * productId and proId are separate fields. Neither setter touches the other, so callers must
     * pick the one the consumer reads.
     */
    private String productId;
    private String proName;
    private String spec;
    private String factory;
    private String imgUrl;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
}
