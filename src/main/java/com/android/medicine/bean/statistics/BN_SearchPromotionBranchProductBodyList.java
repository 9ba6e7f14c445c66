/*
 * Holds one entry of a promotion product search. It carries both productId and proId, proName,
 * promotionId, a lable, image address, spec, factory, startDate, endDate and source. The field
 * declarations are mixed in with the accessors. All values are strings stored as given.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_SearchPromotionBranchProductBodyList implements Serializable {

    /**
     * productId and proId are two separate fields with their own setters; nothing keeps them
     * equal.
     */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String proName;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    private String promotionId;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * The field and its accessors are spelled lable, so code elsewhere must use getLable and
     * setLable.
     */
    private String lable;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    private String imgUrl;
    private String proId;
    private String spec;
    private String factory;
    /**
     * startDate and endDate play the role that begin and end play in other beans here, but under
     * different names, so mapping between the types has to rename them.
     */
    private String startDate;
    private String endDate;
    /**
     * source is a String here, whereas BN_RptPromotionQueryPromotionsBodyCoupon stores source as
     * an int.
     */
    private String source;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
