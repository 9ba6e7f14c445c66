/*
 * One similar drug: product id and name, spec, factory and image url, each a String that is null
 * until set.
 */
package com.android.medicine.bean.healthScheme;

/**
 * 同类药品
 */
public class BN_PreparedSimilarDrugListBodyData {
    /**
     * proId identifies the item, but nothing here enforces that it is non-null or unique within a
     * list.
     */
    private String proId;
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
