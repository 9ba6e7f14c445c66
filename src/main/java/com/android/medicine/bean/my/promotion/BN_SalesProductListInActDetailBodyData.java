/*
 * Holds the same kind of product row as BN_SalesProductListData, with startDate in place of
 * beginDate, factory in place of factoryName, and an added promotionId. All ten fields are strings
 * stored and returned unchanged.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_SalesProductListInActDetailBodyData implements Serializable {

    /**
     * startDate and endDate are kept as text and never compared here, so an inverted or empty
     * range is passed through as received.
     */
    private String endDate;
    private String factory;
    private String imgUrl;
    private String label;
    private String proId;
    private String proName;
    /**
     * promotionId is the one field this row has that BN_SalesProductListData lacks. Nothing in
     * this class fills it in.
     */
    private String promotionId;
    private String source;
    private String spec;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
